/*
 * Orders CameraPhotoItem values newest first by dateTaken; MediaLoaderCallbacks sorts its list
 * with it, and compare only forwards to compareDates.
 */
package zentabex.utils;

import java.util.Comparator;

import bildes.items.CameraPhotoItem;

class DateComparator implements Comparator<CameraPhotoItem>
{
	final MediaLoaderCallbacks owner;

	DateComparator(MediaLoaderCallbacks owner)
	{
		this.owner = owner;
	}

	@Override
	public int compare(CameraPhotoItem x, CameraPhotoItem y)
	{
		return compareDates(x, y);
	}

	/**
	 * Later dateTaken sorts first, giving newest first. Equal dates compare as 0.
	 */
	public int compareDates(CameraPhotoItem x, CameraPhotoItem y)
	{
		// Example: x at 10 and y at 20 gives 1, so x is placed after y.
		if (y.dateTaken > x.dateTaken)
		{
			return 1;
		}
		if (y.dateTaken < x.dateTaken)
		{
			return -1;
		}
		return 0;
	}
}

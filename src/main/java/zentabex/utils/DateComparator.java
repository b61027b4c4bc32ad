package zentabex.utils;

import java.util.Comparator;

import bildes.items.CameraPhotoItem;

class DateComparator implements Comparator
{
	final MediaLoaderCallbacks owner;

	DateComparator(MediaLoaderCallbacks owner)
	{
		this.owner = owner;
	}

	@Override
	public int compare(Object obj1, Object obj2)
	{
		return compareDates((CameraPhotoItem) obj1, (CameraPhotoItem) obj2);
	}

	/**
	 * Later dateTaken sorts first, giving newest first. Equal dates compare as 0.
	 */
	public int compareDates(CameraPhotoItem x, CameraPhotoItem y)
	{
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

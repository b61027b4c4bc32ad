/*
 * Loads device images and videos from the media store through a chain of four CursorLoaders
 * (internal images, internal videos, external images, external videos), each started only after
 * the previous one's result arrives. Each result's rows become CameraPhotoItem entries appended to
 * one shared list, which is re-sorted newest first after every query. After the external-video
 * query the whole list goes to the OnItemsLoadedListener. startLoading begins the chain, and
 * loaderIndex records which query is expected next.
 */
package zentabex.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.util.ArrayList;
import java.util.Collections;

import bildes.items.CameraPhotoItem;

public class MediaLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor>
{
	/**
	 * These ids are the switch cases in both callbacks and also the order the queries run in.
	 */
	private final int videoExternalId = 3;
	private final int imageExternalId = 2;
	private final int videoInternalId = 1;
	private final int imageInternalId = 0;
	/**
	 * Id of the query the chain is waiting on; it starts at 0 and each accepted result raises it
	 * by one until it reaches 3.
	 */
	private int loaderIndex = 0;
	/**
	 * Once set, a repeat result for id 2 or 3 is dropped without adding rows or starting the next
	 * query; so is a repeat result for an id before loaderIndex.
	 */
	private boolean externalImagesDone = false;
	private boolean externalVideosDone = false;
	private boolean skipVideos = false;
	private LoaderManager loaderManager;
	private Context context;
	/**
	 * Shared by all four queries and handed to the listener as this same list object.
	 */
	private ArrayList<CameraPhotoItem> mediaItems = new ArrayList<>();
	private OnItemsLoadedListener listener;

	public MediaLoaderCallbacks(Context context, LoaderManager loaderManager, OnItemsLoadedListener listener)
	{
		this.loaderManager = loaderManager;
		this.context = context;
		this.listener = listener;
	}

	public MediaLoaderCallbacks startLoading()
	{
		loaderManager.initLoader(loaderIndex, null, this);

		return this;
	}

	/**
	 * Newest rows first by DATE_ADDED; onLoadFinished keeps only the first 250 images or 50 videos
	 * (the media store of Android 11 and later refuses a LIMIT in the sort clause). An id outside
	 * 0..3 gives null.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		try
		{
			switch (id)
			{
				case imageInternalId:
				{
					return new CursorLoader(
							context,
							MediaStore.Images.Media.INTERNAL_CONTENT_URI,
							null,
							null,
							null,
							MediaStore.Images.Media.DATE_ADDED + " DESC");
				}
				case videoInternalId:
				{
					return new CursorLoader(
							context,
							MediaStore.Video.Media.INTERNAL_CONTENT_URI,
							null,
							null,
							null,
							MediaStore.Video.Media.DATE_ADDED + " DESC");
				}
				case imageExternalId:
				{
					return new CursorLoader(
							context,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							null,
							null,
							null,
							MediaStore.Images.Media.DATE_ADDED + " DESC");
				}
				case videoExternalId:
				{
					return new CursorLoader(
							context,
							MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
							null,
							null,
							null,
							MediaStore.Video.Media.DATE_ADDED + " DESC");
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
	{
		try
		{
			if (((loader.getId() == imageExternalId && externalImagesDone) || (loader.getId() == videoExternalId && externalVideosDone)) || loader.getId() < loaderIndex)
			{
				return;
			}

			// The flags are set before any rows are read, so an empty or null cursor still marks
			// the query done.
			if (loader.getId() == imageExternalId)
			{
				externalImagesDone = true;
			}

			if (loader.getId() == videoExternalId)
			{
				externalVideosDone = true;
			}

			int  idIndex   = 0;
			int  dataIndex = 0;
			int  dateIndex = 0;

			if (cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				// Image and video tables expose the same three columns through separate classes,
				// so each pair of ids shares a branch.
				switch (loader.getId())
				{
					case imageInternalId:
					case imageExternalId:
					{
						idIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
						dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
						dateIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
						break;
					}
					case videoInternalId:
					case videoExternalId:
					{
						idIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
						dataIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
						dateIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN);
						break;
					}

				}

				// Without an _ID column no rows are read, yet the chain still advances below.
				if (idIndex >= 0 && cursor.getCount() > 0)
				{
					// The cap reads the position after moveToNext: an even id (images) stops once
					// the position reaches 250, after rows 0 to 249; an odd id (videos) stops at
					// 50.
					do
					{
						try
						{
							long dateTaken = 0;

							switch (loader.getId())
							{
								case imageInternalId:
								case imageExternalId:
								{
									if (dateIndex >= 0)
									{
										// DATE_TAKEN is in milliseconds, so dividing by 1000 gives
										// seconds, e.g. 1500 becomes 1. A missing column leaves 0,
										// which DateComparator sorts last.
										dateTaken = cursor.getLong(dateIndex) / 1000;
									}

									if (dataIndex >= 0 && idIndex >= 0)
									{
										// The last argument marks the item as a video: false here,
										// true in the video branch.
										mediaItems.add(new CameraPhotoItem(cursor.getLong(idIndex), dateTaken,
												cursor.getString(dataIndex), false));
									}
									break;
								}

								case videoInternalId:
								case videoExternalId:
								{
									if (skipVideos) break;

									if (dateIndex >= 0)
									{
										dateTaken = cursor.getLong(dateIndex) / 1000;
									}

									if (dataIndex >= 0 && idIndex >= 0)
									{
										mediaItems.add(new CameraPhotoItem(cursor.getLong(idIndex), dateTaken,
												cursor.getString(dataIndex), true));
									}
									break;
								}

							}
						}
						catch (Exception e)
						{
							// A failing row is logged and skipped, and the loop moves on to the
							// next row.
							e.printStackTrace();
						}
					} while (cursor.moveToNext() && cursor.getPosition() < (loader.getId() % 2 == 0 ? 250 : 50));
				}
			}

			// Sorting after every query keeps the list ordered although each query appends to the
			// end.
			Collections.sort(mediaItems, new DateComparator(this));

			// Loaders run one after another (0..3); the listener gets the list after the last one.
			if (loaderIndex != videoExternalId)
			{
				loaderIndex++;
				loaderManager.initLoader(loaderIndex, null, this);
			}
			else
			{
				// Only reached while loaderIndex is 3, and a repeat id 3 result is dropped, so the
				// listener runs at most once per instance.
				listener.onItemsLoaded(mediaItems);
			}
		}
		catch (Exception e)
		{
			// An exception here ends the chain: no further query starts and the listener is not
			// called.
			e.printStackTrace();
		}
	}

	/**
	 * Rows are copied into items in onLoadFinished and no cursor is kept, so there is nothing to
	 * release.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{

	}
}

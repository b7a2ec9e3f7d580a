package com.ralnedex.ibn;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import com.ralnedex.ibn.entity.ArrangedEntity;
import com.ralnedex.ibn.entity.BaseHomeDataEntity;
import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.nativeads.NativeAppInstallAdLoader;
import com.ralnedex.ibn.nativeads.NonGoogleNativeAdsItem;
import com.ralnedex.ibn.opinionpoll.OpinionPollItem;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;
import com.nirhart.parallaxscroll.views.ParallaxListView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * This is the Home screen of the app
 * 
 */
public class RefinedHomeActivity extends BaseActivity {

	/**
	 * This becomes 3 when the stored ad position is not a number.
	 */
	public static int DFP_CONTENT_AD_INDEX = 4;
	private AppData appState;
	private ArrayList<BaseHomeEntity> data;
	private ArrangedEntity entityArrange;
	private ArrayList<Object> arrangedDataArray;
	private boolean noBreaking = false;
	private boolean nocricketscore = false;
	private boolean noPhoto = false;
	private boolean noSection = false;
	ArrayList<BaseHomeDataEntity> dataTopStory;
	private ListAdapterForHome listAdapter;
	protected OpinionPollItem mOpinionPollItem;

	/**
	 * Builds the home feed in a fixed order, one pass over data per block. Top story 1 comes
	 * first, then breaking news with stories 2 to 4, then videos, then 5 and 6. Cricket scores
	 * follow with 7, then photos with stories above 7, then sections and shows. The boolean flags
	 * record which blocks were placed, so later passes can add the top stories a missing block
	 * would have carried.
	 */
	private synchronized void arrangeArray() {

		data = appState.getBaseHomeList();
		arrangedDataArray = new ArrayList<Object>();
		dataTopStory = null;

		setFooter();

		if (data != null && data.size() > 0) {

			for (BaseHomeEntity baseHomeEntity : data) {
				if (baseHomeEntity != null) {
					if (baseHomeEntity.getDimension() != null
							&& !baseHomeEntity.getDimension().equals("")
							&& baseHomeEntity
									.getDimension()
									.equalsIgnoreCase(
											"top_stories")
							&& baseHomeEntity.getDataList() != null
							&& baseHomeEntity.getDataList().size() > 0) {

						// If several entries are top_stories, each adds its own priority-1 item
						// and dataTopStory ends up as the last one's list.
						dataTopStory = baseHomeEntity.getDataList();

						try {
							// Sorts by numeric priority, ascending. A pair where either priority
							// is null or empty compares equal. A non-numeric priority throws, and
							// the catch lets arrangement continue with that order.
							Collections.sort(dataTopStory,
									new Comparator<BaseHomeDataEntity>() {

										public int compare(
												BaseHomeDataEntity o1,
												BaseHomeDataEntity o2) {

											int compareVal = 0;
											if ((o1.getPriority() != null && !o1
													.getPriority()
													.equalsIgnoreCase(""))
													&& (o2.getPriority() != null && !o2
															.getPriority()
															.equalsIgnoreCase(
																	""))) {

												int present = Integer
														.parseInt(o1
																.getPriority());
												int next = Integer.parseInt(o2
														.getPriority());

												if (present > next)
													compareVal = 1;
												else if (present == next)
													compareVal = 0;
												else
													compareVal = -1;

											}
											return compareVal;
										}
									});
						} catch (Exception e) {
							e.printStackTrace();
						}

						for (int i = 0; i < dataTopStory.size(); i++) {
							BaseHomeDataEntity dataOfTop = dataTopStory.get(i);
							// Priorities are matched as exact strings, so "01" or " 1" never match
							// "1".
							if (dataOfTop.getPriority() != null
									&& dataOfTop.getPriority()
											.equalsIgnoreCase("1")) {
								arrangedDataArray.add(dataOfTop);
								break;
							}

						}
					}
				} else {
					// A null entry ends the arrangement, leaving only the items added so far.
					return;
				}
			}

			for (BaseHomeEntity baseHomeEntity : data) {
				if (baseHomeEntity != null) {
					if (baseHomeEntity.getDimension() != null
							&& !baseHomeEntity.getDimension().equals("")
							&& baseHomeEntity.getDimension().equalsIgnoreCase(
									"breakingnews")
							&& appState != null
							&& appState.getBreakingNewsData() != null
							&& appState.getBreakingNewsData().size() > 0) {
						
						// Set true once stories 2 to 4 are placed, so the later passes skip them.
						noBreaking = true;

						entityArrange = new ArrangedEntity();
						entityArrange
								.setDimension(baseHomeEntity.getDimension());
						entityArrange.setBreakingNews(appState
								.getBreakingNewsData());

						arrangedDataArray.add(entityArrange);

						if (dataTopStory != null && dataTopStory.size() > 1) {

							for (int i = 0; i < dataTopStory.size(); i++) {

								BaseHomeDataEntity dataOfTop = dataTopStory
										.get(i);
								if (dataOfTop.getPriority() != null
										&& dataOfTop.getPriority()
												.equalsIgnoreCase("2")) {

									arrangedDataArray.add(dataOfTop);
								} else if (dataOfTop.getPriority() != null
										&& dataOfTop.getPriority()
												.equalsIgnoreCase("3")) {

									arrangedDataArray.add(dataOfTop);
								} else if (dataOfTop.getPriority() != null
										&& dataOfTop.getPriority()
												.equalsIgnoreCase("4")) {

									arrangedDataArray.add(dataOfTop);
								}
							}
						}

					}

				} else {
					return;
				}

			}

			for (BaseHomeEntity baseHomeEntity : data) {
				if (baseHomeEntity != null) {
					if (baseHomeEntity.getDimension() != null
							&& !baseHomeEntity.getDimension().equals("")
							&& baseHomeEntity.getDimension().equalsIgnoreCase(
									"videos")) {
						// No breaking news was placed, so stories 2 to 4 go ahead of the videos
						// block instead.
						if (!noBreaking) {
							noBreaking = true;
							if (dataTopStory != null) {
								for (int i = 0; i < dataTopStory.size(); i++) {
									BaseHomeDataEntity dataOfTop = dataTopStory
											.get(i);
									if (dataOfTop.getPriority() != null
											&& dataOfTop.getPriority()
													.equalsIgnoreCase("2")) {

										arrangedDataArray.add(dataOfTop);
									} else if (dataOfTop.getPriority() != null
											&& dataOfTop.getPriority()
													.equalsIgnoreCase("3")) {

										arrangedDataArray.add(dataOfTop);
									} else if (dataOfTop.getPriority() != null
											&& dataOfTop.getPriority()
													.equalsIgnoreCase("4")) {

										arrangedDataArray.add(dataOfTop);
										// The list is sorted ascending, so stopping at the first
										// "4" drops only further 4s. The breakingnews pass adds
										// every 2, 3 and 4.
										break;
									}
								}
							}
						}
						if (baseHomeEntity.getDataList() != null && baseHomeEntity.getDataList().size() > 0) {
							try {
								Collections.sort(baseHomeEntity.getDataList(), new Comparator<BaseHomeDataEntity>() {

									public int compare(BaseHomeDataEntity o1,
											BaseHomeDataEntity o2) {
										
										int compareVal = -1;
										long time = Long.parseLong(o1
												.getCreationdate2());
										// Creation dates are seconds, so they are scaled to
										// milliseconds. For example, 1,700,000,000 s becomes
										// 1,700,000,000,000 ms, minus 120 gives 1,699,999,999,880.
										// The same 120 is subtracted from both sides, so it never
										// changes the order, and a later item sorts first.
										Date present = new Date((time*1000) - 120);
										time = Long
												.parseLong(o2.getCreationdate2());
										Date next = new Date((time*1000) - 120);
										
										if (next.after(present))
											compareVal = 1;
										return compareVal;
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}

							entityArrange = new ArrangedEntity();
							entityArrange
									.setDimension(baseHomeEntity.getDimension());
							entityArrange.setArrayVideo(baseHomeEntity.getDataList());
							entityArrange.setSection(baseHomeEntity
									.getStorysection());
							entityArrange.setImageUrl(baseHomeEntity
									.getIconPathBlack());
							entityArrange.setMain_rssUrl(baseHomeEntity
									.getRssurl());

							arrangedDataArray.add(entityArrange);
						}

					}

				} else {
					return;
				}

			}

			if (dataTopStory != null && dataTopStory.size() > 1) {

				for (int i = 0; i < dataTopStory.size(); i++) {

					BaseHomeDataEntity dataOfTop = dataTopStory.get(i);
					if (dataOfTop.getPriority() != null
							&& dataOfTop.getPriority().equalsIgnoreCase("5")) {

						arrangedDataArray.add(dataOfTop);
					} else if (dataOfTop.getPriority() != null
							&& dataOfTop.getPriority().equalsIgnoreCase("6")) {

						arrangedDataArray.add(dataOfTop);
						// Stopping at the first "6" keeps all the 5s, which sort before it.
						break;
					}
				}
			}

			// The earlier passes returned on a null entry, so every entry here is non-null.
			for (BaseHomeEntity baseHomeEntity : data) {
				
				
				
				if (baseHomeEntity.getDimension() != null
						&& !baseHomeEntity.getDimension().equals("")) {

					// This is a fallback for when neither breakingnews nor videos placed stories 2
					// to 4; it runs on the first non-empty dimension.
					if (!noBreaking) {
						noBreaking = true;
						if (dataTopStory != null && dataTopStory.size() > 1) {

							for (int i = 0; i < dataTopStory.size(); i++) {

								BaseHomeDataEntity dataOfTop = dataTopStory
										.get(i);
								if (dataOfTop.getPriority() != null
										&& dataOfTop.getPriority()
												.equalsIgnoreCase("2")) {

									arrangedDataArray.add(dataOfTop);
								} else if (dataOfTop.getPriority() != null
										&& dataOfTop.getPriority()
												.equalsIgnoreCase("3")) {

									arrangedDataArray.add(dataOfTop);
								} else if (dataOfTop.getPriority() != null
										&& dataOfTop.getPriority()
												.equalsIgnoreCase("4")) {

									arrangedDataArray.add(dataOfTop);
									break;
								}
							}
						}
					}
					if (baseHomeEntity
							.getDimension()
							.equalsIgnoreCase(
									"cricketscore")) {
						nocricketscore = true;
						if (appState != null
								&& appState.getCricketScoreList() != null
								&& appState.getCricketScoreList().size() > 0) {
							arrangedDataArray.addAll(appState
									.getCricketScoreList());
						}
						if (dataTopStory != null && dataTopStory.size() > 1) {

							for (int i = 0; i < dataTopStory.size(); i++) {

								BaseHomeDataEntity dataOfTop = dataTopStory
										.get(i);
								if (dataOfTop.getPriority() != null
										&& dataOfTop.getPriority()
												.equalsIgnoreCase("7")) {

									arrangedDataArray.add(dataOfTop);
									break;
								}
							}
						}

					}

				}
			}

			for (BaseHomeEntity baseHomeEntity : data) {
				// When no cricketscore entry exists, story 7 is placed at the start of this pass.
				if (!nocricketscore) {
					nocricketscore = true;

					if (dataTopStory != null && dataTopStory.size() > 1) {

						for (int i = 0; i < dataTopStory.size(); i++) {

							BaseHomeDataEntity dataOfTop = dataTopStory.get(i);
							if (dataOfTop.getPriority() != null
									&& dataOfTop.getPriority().equalsIgnoreCase(
											"7")) {

								arrangedDataArray.add(dataOfTop);
								break;
							}
						}
					}

				}

				if (baseHomeEntity.getDimension() != null
						&& !baseHomeEntity.getDimension().equals("")
						&& baseHomeEntity.getDimension().equalsIgnoreCase(
								"photo")) {

					noPhoto = true;
					ArrayList<BaseHomeDataEntity> photArray = null;

					// Photo items are preferred, with the plain data list used only when they are
					// absent.
					if (baseHomeEntity.getPhotoDataList() != null
							&& baseHomeEntity.getPhotoDataList().size() > 0) {
						photArray = baseHomeEntity.getPhotoDataList();
					} else if (baseHomeEntity.getDataList() != null
							&& baseHomeEntity.getDataList().size() > 0) {
						photArray = baseHomeEntity.getDataList();
					}

					if (photArray != null && photArray.size() > 0) {
						try {
							Collections.sort(photArray, new Comparator<BaseHomeDataEntity>() {

								public int compare(BaseHomeDataEntity o1,
										BaseHomeDataEntity o2) {

									int compareVal = -1;
									long time = Long.parseLong(o1
											.getCreationdate2());
									// This uses the same newest-first order as the videos sort.
									Date present = new Date((time*1000) - 120);
									time = Long.parseLong(o2.getCreationdate2());
									Date next = new Date((time*1000) - 120);
									if (next.after(present)) {
										compareVal = 1;
									}
									return compareVal;
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
						entityArrange = new ArrangedEntity();

						entityArrange.setDimension(baseHomeEntity.getDimension());
						entityArrange.setArrayphoto(photArray);
						entityArrange.setSection(baseHomeEntity.getStorysection());
						entityArrange.setImageUrl(baseHomeEntity
								.getIconPathBlack());
						entityArrange.setMain_rssUrl(baseHomeEntity.getRssurl());

						arrangedDataArray.add(entityArrange);

					}
					if (dataTopStory != null && dataTopStory.size() > 1) {

						for (int i = 0; i < dataTopStory.size(); i++) {

							BaseHomeDataEntity dataOfTop = dataTopStory.get(i);
							// Every top story with priority above 7 follows the photo block.
							if (dataOfTop.getPriority() != null) {

								int x = Integer.parseInt(dataOfTop.getPriority());
								if (x > 7) {

									arrangedDataArray.add(dataOfTop);
								}
							}
						}
					}
				}
			}

			for (BaseHomeEntity baseHomeEntity : data) {
				if (baseHomeEntity.getDimension() != null
						&& !baseHomeEntity.getDimension().equals("")) {
					if (baseHomeEntity.getDimension().equalsIgnoreCase("sections")) {
						if (baseHomeEntity.getIsFromHome() == 1) {
							if (!noPhoto) {
								noPhoto = true;

								if (dataTopStory != null
										&& dataTopStory.size() > 5) {

									// This takes top stories by list index from 7 onward, in
									// priority order, not by priority value. With 6 or 7 stories
									// the size check passes but nothing is added.
									for (int i = 7; i < dataTopStory.size(); i++) {

										BaseHomeDataEntity dataOfTop = dataTopStory
												.get(i);
										arrangedDataArray.add(dataOfTop);
									}
								}
							}

							if (baseHomeEntity.getDataList() != null && baseHomeEntity.getDataList().size() > 0) {

								try {
									Collections.sort(baseHomeEntity.getDataList(), new Comparator<BaseHomeDataEntity>() {

										public int compare(
												BaseHomeDataEntity o1,
												BaseHomeDataEntity o2) {

											int compareVal = -1;
											long time = Long.parseLong(o1
													.getCreationdate2());
											// This uses the same newest-first order as the videos
											// sort.
											Date present = new Date((time*1000) - 120);
											time = Long
													.parseLong(o2.getCreationdate2());
											Date next = new Date((time*1000) - 120);

											if (next.after(present))
												compareVal = 1;
											return compareVal;
										}
									});
								} catch (Exception e) {
									e.printStackTrace();
								}
								noSection = true;
								if (baseHomeEntity.getDataList() != null
										&& baseHomeEntity.getDataList().size() > 0) {

									entityArrange = new ArrangedEntity();
									entityArrange.setDimension(baseHomeEntity
											.getDimension());
									entityArrange.setSection(baseHomeEntity
											.getStorysection());
									entityArrange
											.setArrayVideo(baseHomeEntity
													.getDataList());
									entityArrange.setImageUrl(baseHomeEntity
											.getIconPathBlack());
									entityArrange
											.setMain_rssUrl(baseHomeEntity.getRssurl());

									arrangedDataArray.add(entityArrange);
								}
							}
						}
					} else if ((baseHomeEntity.getDimension()
							.equalsIgnoreCase("shows"))) {
						// Stories above 7 go before shows only when neither the photo block nor a
						// sections block has placed later top stories.
						if (!noSection && !noPhoto) {

							if (dataTopStory != null && dataTopStory.size() > 1) {

								for (int i = 0; i < dataTopStory.size(); i++) {

									BaseHomeDataEntity dataOfTop = dataTopStory
											.get(i);
									if (dataOfTop.getPriority() != null) {

										int x = Integer.parseInt(dataOfTop.getPriority());
										if (x > 7) {

											arrangedDataArray.add(dataOfTop);
										}
									}
								}
							}
						}

						if (baseHomeEntity.getDataList() != null && baseHomeEntity.getDataList().size() > 0) {

							entityArrange = new ArrangedEntity();
							entityArrange.setDimension(baseHomeEntity
									.getDimension());
							entityArrange.setSection(baseHomeEntity
									.getStorysection());
							entityArrange.setArrayVideo(baseHomeEntity
									.getDataList());
							entityArrange.setImageUrl(baseHomeEntity
									.getIconPathBlack());
							entityArrange.setMain_rssUrl(baseHomeEntity.getRssurl());

							arrangedDataArray.add(entityArrange);
						}

					}
				}
			}
		}

		// The flags are cleared so the next call starts with no blocks marked as placed.
		noBreaking = false;
		nocricketscore = false;
		noPhoto = false;
		noSection = false;
	}

	/**
	 * sets the UI.
	 */
	public void setUiForListView() {

		// The poll goes in before the ad so the ad index already counts it.
		addPollItem();
		addNativeAds(RefinedHomeActivity.this);
		try {
			// The first call builds and attaches the adapter. Later calls refresh it on the UI
			// thread and restore the saved scroll position only if it is still in range.
			if (listAdapter == null) {
				listAdapter = new ListAdapterForHome(RefinedHomeActivity.this,
						R.layout.item, arrangedDataArray);
				listForHome.setAdapter(listAdapter);
			} else {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						listAdapter.notifyDataSetChanged();
						if (oldPosition < arrangedDataArray.size()) {
							listForHome.setSelection(oldPosition);
						}
					}
				});
			}
			listForHome.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String mAdType;

	private boolean mIsNativeAdsAdded;
	private Object mNativeAppInstallAdLoader;
	private ParallaxListView listForHome;
	private int oldPosition = 0;

	public void addNativeAds(Context context) {

		try {
			SharedPreferences prefernce = context.getSharedPreferences(
					"appdata", Context.MODE_PRIVATE);

			// Ads are added only when the stored flag is "1".
			if (!prefernce.getString(Utils.IBNLLive_ADUNIT3_FLAG, "")
					.equalsIgnoreCase("")
					&& prefernce.getString(Utils.IBNLLive_ADUNIT3_FLAG, "")
							.equalsIgnoreCase("1")) {

				mAdType = prefernce.getString(Utils.IBNLLive_ADUNIT3_ADTYPE,
						"");

				// The loader is created once and reused. Later calls insert that same object again
				// at the stored position.
				if (mNativeAppInstallAdLoader == null) {
					if (mAdType.equalsIgnoreCase("Google")) {
						mNativeAppInstallAdLoader = new NativeAppInstallAdLoader(
								prefernce.getString(
										Utils.IBNLLive_ADUNIT3_ID, ""));
					} else if (mAdType.equalsIgnoreCase("Non Google")) {
						mNativeAppInstallAdLoader = new NonGoogleNativeAdsItem(
								prefernce.getString(
										Utils.IBNLLive_ADUNIT3_ID, ""));
					} else {
						// An unknown ad type leaves the loader null and adds nothing.
						return;
					}
					mIsNativeAdsAdded = true;
				}

				// The stored position is shifted by one. The default "3" puts the ad at index 4.
				// This runs after addPollItem has inserted at index 2, so that insert is already
				// counted. The list must hold at least that many items, or add throws
				// IndexOutOfBoundsException.
				arrangedDataArray.add(
						Integer.parseInt(prefernce.getString(
								Utils.IBNLLive_ADUNIT3_POS, "3")) + 1,
						mNativeAppInstallAdLoader);
				
				// The view type is registered only once an adapter is attached. On the first build
				// the adapter is created after this runs.
				if (listForHome.getAdapter() != null && listAdapter != null) {
					listAdapter.addViewTypes(mNativeAppInstallAdLoader);
				}
			}

		} catch (NumberFormatException e) {
			// A non-numeric ad position lands here: no ad is inserted and DFP_CONTENT_AD_INDEX
			// drops to 3.
			DFP_CONTENT_AD_INDEX = 3;
			e.printStackTrace();
		}

	}

	public void addPollItem() {
		if (mOpinionPollItem != null) {
			Log.i("Logs:", "Logs mOpinionPollItem not Null");
			// The poll always goes at index 2, which needs at least two items already in the list.
			arrangedDataArray.add(2, mOpinionPollItem);
			if (listForHome.getAdapter() != null && listAdapter != null) {
				listAdapter.addViewTypes(mOpinionPollItem);
			}
		} else {
			Log.i("Logs:", "Logs mOpinionPollItem Null");
		}
	}

}

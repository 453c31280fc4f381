/*
 * Adapter for the seasons floor list, which stacks three sections in one ListView: valentine
 * floors, a valentine slug row, xmas floors, an xmas slug row, and then halloween floors. The
 * constructor reads the season floor counts from Assets once and fixes the row positions, so
 * MainActivity must set those counts first. getView returns fresh slug views for the two slug rows
 * and reuses floor rows, whose buttons bindView labels with the highest floor at the top of each
 * section. Clicking a floor starts GuideActivity with its season type and floor number and
 * finishes the host activity.
 */
package com.galvavex.android_100floors_guide;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

public class SeasonLevelAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	private final MainActivity mActivity;
	private final int itemLayoutID;
	/**
	 * One button ID per floor in a row; MainActivity passes two, and the label arithmetic and
	 * odd-count handling assume that.
	 */
	private final int[] itemsID;
	/**
	 * An odd count leaves the top row of that section with only one floor, so that row's second
	 * button is hidden.
	 */
	private final boolean isHalloweenOdd;
	private final boolean isXmasOdd;
	private final boolean isValentineOdd;
	private final int mXmasSlugPosition;
	private final int mHalloweenSlugPosition;
	int totalCount = 0;

	public SeasonLevelAdapter(MainActivity context, int id, int[] itemsID) {
		this.mActivity = context;
		this.mInflater = LayoutInflater.from(mActivity);
		this.itemLayoutID = id;
		this.itemsID = itemsID;
		this.isHalloweenOdd = (Assets.MAX_HALLOWEEN_FLOORS & 1) == 1;
		this.isXmasOdd = (Assets.MAX_XMAS_FLOORS & 1) == 1;
		this.isValentineOdd = (Assets.MAX_VALENTINE_FLOORS & 1) == 1;
		// Row count for the valentine section, two floors per row: 25 floors gives ceil(12.5) = 13.
		// This row index also holds the first slug view.
		mXmasSlugPosition = (int) Math.ceil(Assets.MAX_VALENTINE_FLOORS / 2.0);
		// Skips the xmas rows plus the valentine slug row. Example: 25 valentine, 25 xmas and 30
		// halloween floors give 13, then 13 + 13 + 1 = 27, then 27 + 15 + 1 = 43 rows, so rows
		// 14-26 are xmas and rows 28-42 are halloween.
		mHalloweenSlugPosition = mXmasSlugPosition + (int) Math.ceil(Assets.MAX_XMAS_FLOORS / 2.0) + 1;
		totalCount = mHalloweenSlugPosition + (int) Math.ceil(Assets.MAX_HALLOWEEN_FLOORS / 2.0) + 1;
	}

	public int getCount() {
		return totalCount;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Slug rows get their own type, so the ListView never hands a slug view to a floor row as
		// convertView.
		if (position == mXmasSlugPosition || position == mHalloweenSlugPosition) {
			return 1;
		} else {
			return 0;
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		// Rows run: [0, slug) valentine rows, slug = valentine slug, then xmas rows up to the xmas
		// slug, then halloween rows.
		if (position == mXmasSlugPosition) {
			v = getValentineSlugView(parent);
		} else if (position == mHalloweenSlugPosition) {
			v = getXmasSlugView(parent);
		} else {
			if (convertView == null) {
				v = mInflater.inflate(itemLayoutID, parent, false);
			} else {
				v = convertView;
			}
			bindView(position, v);
		}

		return v;
	}

	private void bindView(int i, View view) {

		int n = itemsID.length;
		if (i < mXmasSlugPosition) { // 情人节
			for (int j = 0; j < n; j++) {
				View v = view.findViewById(itemsID[j]);
				if (v != null && v instanceof Button) {
					Button b = (Button) v;
					// Every button starts invisible, because recycled rows keep the visibility
					// they had for the floor they showed before.
					v.setVisibility(View.INVISIBLE);

					int tmp = i * n;
					if (tmp < Assets.MAX_VALENTINE_FLOORS) {

						if (isValentineOdd && i == 0 && j == (n - 1)) {
							System.out.println("\u5947\u6570");
						} else {
							b.setVisibility(View.VISIBLE);
						}
						// Example with 25 floors: row 0 gives 25 and a hidden 26, and row 12 gives
						// 1 and 2. With 30 floors, row 0 gives 29 and 30, and row 14 gives 1 and
						// 2.
						int label = Assets.MAX_VALENTINE_FLOORS - tmp + j - (isValentineOdd ? 0 : 1);
						b.setText(label + "");
						setListener(b, label, MenuActivity.LEVELTYPE_SEASONS_VALENTINE);
					}
				}
			}
		} else if (i < mHalloweenSlugPosition) {
			// Rebases the row to the start of the section: with the positions above, row 14
			// becomes xmas row 0.
			i = i - (mXmasSlugPosition + 1);
			for (int j = 0; j < n; j++) {
				View v = view.findViewById(itemsID[j]);
				if (v != null && v instanceof Button) {
					Button b = (Button) v;
					v.setVisibility(View.INVISIBLE);

					int tmp = i * n;
					// Unlike the other two sections, the hidden top-right xmas button gets no
					// label or listener.
					if (tmp < Assets.MAX_XMAS_FLOORS && (isXmasOdd == false || i != 0 || j != (n - 1))) {
						b.setVisibility(View.VISIBLE);
						int label = Assets.MAX_XMAS_FLOORS - tmp + j - (isXmasOdd ? 0 : 1);
						b.setText(label + "");
						setListener(b, label, MenuActivity.LEVELTYPE_SEASONS_XMAS);
					}
				}
			}
		} else if (i < totalCount) {
			i = i - (mHalloweenSlugPosition + 1);
			for (int j = 0; j < n; j++) {
				View v = view.findViewById(itemsID[j]);
				if (v != null && v instanceof Button) {
					Button b = (Button) v;
					v.setVisibility(View.INVISIBLE);

					int tmp = i * n;
					if (tmp < Assets.MAX_HALLOWEEN_FLOORS) {
						if (isHalloweenOdd == false || i != 0 || j != (n - 1)) {
							b.setVisibility(View.VISIBLE);
						}
						int label = Assets.MAX_HALLOWEEN_FLOORS - tmp + j - (isHalloweenOdd ? 0 : 1);
						b.setText(label + "");
						setListener(b, label, MenuActivity.LEVELTYPE_SEASONS_HALLOWEEN);
					}
				}
			}
		}
	}

	/**
	 * The floor number sent is the displayed label, and the host activity finishes after starting
	 * the guide.
	 */
	private void setListener(View view, final int index, final int levelType) {
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, GuideActivity.class);
				intent.putExtra(MenuActivity.STR_LEVELTYPE, levelType);
				intent.putExtra("FLOOR_LABLE", index);
				mActivity.startActivity(intent);
				mActivity.finish();
			}
		});
	}

	private View getXmasSlugView(ViewGroup parent) {
		return mInflater.inflate(R.layout.xmas_slug, parent, false);
	}

	private View getValentineSlugView(ViewGroup parent) {
		return mInflater.inflate(R.layout.valentine_slug, parent, false);
	}

	/**
	 * Row index where the valentine slug view sits; MainActivity uses it to scroll after the first
	 * layout.
	 */
	public int getSlugPosition() {
		return mXmasSlugPosition;
	}

}

/*
 * Adapts a list of floor buttons for MainActivity: row 0 is a title, the last row holds a
 * tell-a-friend button, and each row between holds one button per id in itemsID. Floors are
 * numbered down from MAX, the floor count rounded up to even, and clicking one opens GuideActivity
 * for that floor and the activity's level type. Recycled rows are checked by tag so title and
 * tell-friend views are not bound as floor rows.
 */
package com.galvavex.android_100floors_guide;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;

public class LevelAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private boolean isOdd;
    private final int itemLayoutID;
    private final int[] itemsID;
    private final int MAX;
    private final MainActivity mActivity;
    private final int titleLayoutID, tellFriendLayoutID;
    private final String titleTag = "titleTag", tellFriendTag = "tellFriendTag";

    /**
     * An odd count is rounded up, e.g. 5 gives MAX 6 with isOdd set, so the extra floor's button
     * can be hidden.
     */
    public LevelAdapter(MainActivity context, int item_layout, int[] items, int title_layout, int tellfriend_layout, int count) {

        if (count % 2 != 0) {
            isOdd = true;
            MAX = count + 1;
        } else {
            isOdd = false;
            MAX = count;
        }

        mActivity = context;
        mInflater = LayoutInflater.from(context);
        itemLayoutID = item_layout;
        itemsID = items;
        titleLayoutID = title_layout;
        tellFriendLayoutID = tellfriend_layout;

    }

    @Override
    public int getCount() {

        // Half of MAX rounded up, plus the title and tell-friend rows; e.g. MAX 100 gives 52.
        return (int) Math.ceil(MAX / 2.0) + 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v;

        if (position == 0) {

            v = mInflater.inflate(titleLayoutID, parent, false);
            v.setTag(titleTag);
            // Main floors hide the title but keep its space.
            if (mActivity.levelType == MenuActivity.LEVELTYPE_MAIN)
                v.setVisibility(View.INVISIBLE);
        } else if (position == getCount() - 1) {
            if (convertView == null || convertView.findViewWithTag(tellFriendTag) == null) {
                v = mInflater.inflate(tellFriendLayoutID, parent, false);
                v.setTag(tellFriendTag);
                ImageButton ib = v.findViewById(R.id.imageButton_tellFriend);
                ib.setOnClickListener(new ImageButton.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shareViaEmail();
                    }
                });

            } else
                v = convertView;

        } else {

            if (convertView == null)
                v = mInflater.inflate(itemLayoutID, parent, false);
            else if (convertView.findViewWithTag(titleTag) != null || convertView.findViewWithTag(tellFriendTag) != null)
                v = mInflater.inflate(itemLayoutID, parent, false);
            else
                v = convertView;

            // Floor rows are numbered from 0 after the title row.
            bindView(position - 1, v);
        }

        return v;
    }

    /**
     * Slot i of a row has index row*count+i and shows floor MAX-index-1, or MAX-index+1 for slot
     * 1. With two buttons, row 0 shows MAX-1 and MAX, row 1 shows MAX-3 and MAX-2. With an odd
     * count the last slot of row 0, floor MAX, stays hidden.
     */
    private void bindView(int position, View view) {

        final int count = itemsID.length;

        for (int i = 0; i < count; i++) {
            int temp;

            if (i == 1)
                temp = 1;
            else
                temp = -1;

            View v = view.findViewById(itemsID[i]);

            if (v != null && v instanceof Button) {
                Button b = (Button) v;
                // Hidden unless the slot's index is below MAX.
                b.setVisibility(View.INVISIBLE);

                int index = position * count + i;
                if (index < MAX) {
                    if (!(isOdd && position == 0 && i == count - 1))
                        b.setVisibility(View.VISIBLE);
                    int level = MAX - index + temp;
                    b.setText(level + "");
                    setListener(b, level);
                }
            }
        }
    }

    /**
     * Opens GuideActivity at the floor under the key it reads, then closes the list.
     */
    private void setListener(View view, final int index) {

        view.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mActivity, GuideActivity.class);
                intent.putExtra(MenuActivity.STR_LEVELTYPE, mActivity.levelType);
                intent.putExtra("FLOOR_LABLE", index);
                mActivity.startActivity(intent);
                mActivity.finish();
            }
        });
    }

    /**
     * Shares the app link; only MARKET_ID 1 and 2 add a body.
     */
    private void shareViaEmail() {

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                mActivity.getResources().getString(R.string.email_suject));

        switch (Assets.MARKET_ID) {
            case 1:
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        mActivity.getResources().getString(R.string.email_content));
                break;
            case 2:
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        mActivity.getResources().getString(R.string.email_content_amazon));
                break;
        }

        emailIntent.setType("text/plain");
        mActivity.startActivity(Intent.createChooser(emailIntent, mActivity.getResources().getString(R.string.choose_client)));
    }
}

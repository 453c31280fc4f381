/*
 * Shows the guide for one floor: a title, the floor's text from a string-array resource, a row of
 * images loaded from an asset folder in the background, and prev, next, home, email and video
 * buttons above an ad banner. onCreate reads the floor and level type from the launching Intent
 * and builds the first MyView page. next() and previous() change the shared floorLable and
 * levelType, rebuild the title and buttons, then show either a cached MyView or a new one. Up to
 * ten pages stay cached in mViews, and input is gated by canResponse, which turns on 300 ms after
 * updateButtonStatus runs.
 */
package com.galvavex.android_100floors_guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.amazon.device.ads.AdSize;
import com.mopub.mobileads.AmazonAdBanner;
import com.mopub.mobileads.MoPubView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GuideActivity extends Activity {

    protected TextView title_tv;
    protected ImageButton pre_ib;
    protected ImageButton video_ib;
    protected ImageButton home_ib;
    protected ImageButton email_ib;
    protected ImageButton next_ib;
    private ViewFlipper mFlipper;
    /**
     * Filled by each MyView constructor with the text lines of the floor it builds; static, so
     * shared by every instance of this activity.
     */
    protected static String[] contents;
    /**
     * Current floor number, read from the FLOOR_LABLE extra and changed by next() and previous();
     * MyView, spellFileName and initButtonStatus read it, so it must be set before they run.
     */
    protected static int floorLable;
    private int levelType;
    private String levelInfo;
    private String levelInfo_prefix;
    private String url;
    private int imagesCount;
    /**
     * Number of pages kept in mViews; recycleView drops one when this size is reached.
     */
    private static final int MAX_CAPACITY = 10;
    /**
     * Gates every button; false while a page change is under way, set true by sleepRunnable or
     * when next() or previous() reach an end and return early.
     */
    private boolean canResponse;
    /**
     * Plain text of the floor built by the most recently constructed MyView, used as the email
     * body.
     */
    private StringBuilder textInfo;
    private AndroidFileIO mFileIO;
    private LayoutInflater mInflater;
    private Resources mResources;
    private AssetManager mAssetManager;
    /**
     * Cache of built floor pages; each MyView adds itself in its constructor.
     */
    private ArrayList<MyView> mViews;
    private final Handler mHandler = new Handler();
    /**
     * Soft references to every bitmap placed in a gallery.
     */
    private ArrayList<SoftReference<Bitmap>> mBitmapRefs;
    LinearLayout lltAdLayout;
    MoPubView banner;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.content);

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        // Scale factors against a 480x720 layout; Scale takes the smaller so scaled sizes fit both
        // ways. Example: a 720x1280 screen gives 1.5 and about 1.78, so Scale is 1.5.
        Assets.Width_Scale = (screenWidth) / (float) 480;
        Assets.Height_Scale = screenHeight / (float) 720;
        Assets.Scale = Assets.Width_Scale > Assets.Height_Scale ? Assets.Height_Scale : Assets.Width_Scale;

        // Input stays off until the first page's images finish loading and updateButtonStatus
        // schedules sleepRunnable.
        canResponse = false;
        textInfo = new StringBuilder();
        final Intent intent = getIntent();
        // LevelAdapter puts this key; without it the guide opens at floor 1.
        floorLable = intent.getIntExtra("FLOOR_LABLE", 1);
        levelType = intent.getIntExtra(MenuActivity.STR_LEVELTYPE, MenuActivity.LEVELTYPE_MAIN);
        mResources = getResources();
        mAssetManager = getAssets();
        mFileIO = new AndroidFileIO(mAssetManager);
        mInflater = LayoutInflater.from(getApplicationContext());
        mFlipper = findViewById(R.id.viewFlipper1);

        title_tv = findViewById(R.id.textView_level);
        title_tv.setTypeface(Assets.mTypeface);

        home_ib = findViewById(R.id.imageButton_home);
        home_ib.setOnClickListener(new ImageButton.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (canResponse) {
                    GuideActivity.this.finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });

        email_ib = findViewById(R.id.imageButton_email);
        email_ib.setOnClickListener(new ImageButton.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (canResponse) {

                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    // The subject ends with the current title, i.e. the level prefix and floor
                    // number.
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_suject)
                            + " - " + levelInfo);

                    // Only MARKET_ID 1 and 2 add a body with a store link; any other value sends a
                    // subject only.
                    switch (Assets.MARKET_ID) {
                        case 1:
                            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, textInfo.toString() + "\n\n"
                                    + getResources().getString(R.string.app_url));
                            break;
                        case 2:
                            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, textInfo.toString() + "\n\n"
                                    + getResources().getString(R.string.app_url_amazon));
                            break;
                    }

                    emailIntent.setType("text/plain");
                    startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.choose_client)));
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
            }
        });

        next_ib = findViewById(R.id.imageButton_next);
        next_ib.setOnClickListener(new ImageButton.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (canResponse)
                    next();
            }
        });

        pre_ib = findViewById(R.id.imageButton_pre);
        pre_ib.setOnClickListener(new ImageButton.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (canResponse)
                    previous();
            }
        });

        video_ib = findViewById(R.id.imageButton_video);
        video_ib.setOnClickListener(new ImageButton.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The video button is enabled only when initButtonStatus found a url for the
                // floor.
                if (canResponse) {

                    Intent videoIntent = new Intent();
                    videoIntent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    videoIntent.setData(content_url);
                    startActivity(videoIntent);
                }
            }
        });

        mBitmapRefs = new ArrayList<SoftReference<Bitmap>>();
        mViews = new ArrayList<GuideActivity.MyView>();

        // Needs title_tv, the buttons, mFlipper and mViews set up above, since it builds the first
        // page.
        initLevelInfo();

        lltAdLayout = findViewById(R.id.linearLayout_content_adBar);
        addAd(lltAdLayout);

    }

    /**
     * Adds a MoPub banner with the tablet or phone ad unit, passing an Amazon ad size of 600x90 or
     * 300x50 in the local extras; the ad itself is requested in onResume.
     */
    public void addAd(ViewGroup parentView) {
        String bannerID;

        if (isTablet(this))
            bannerID = getResources().getString(R.string.tablet_banner);
        else
            bannerID = getResources().getString(R.string.phone_banner);

        banner = new MoPubView(this);
        banner.setAdUnitId(bannerID);

        Map<String, Object> localExtras = new HashMap<String, Object>();
        if (isTablet(this)) {
            localExtras.put(AmazonAdBanner.STR_ADSIZE, AdSize.SIZE_600x90);
        } else {
            localExtras.put(AmazonAdBanner.STR_ADSIZE, AdSize.SIZE_300x50);
        }
        banner.setLocalExtras(localExtras);

        parentView.addView(banner);
    }

    @Override
    public void finish() {
        super.finish();
        // Asks the VM to run a collection so page bitmaps can be reclaimed.
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // banner is created in onCreate, which always runs before onResume.
        banner.loadAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the bitmaps of every cached page.
        for (int i = 0; i < mViews.size(); i++)
            mViews.get(i).recycle();

        if (banner != null)
            banner.destroy();
    }

    /**
     * Builds the title and button state, then the first page, which is the flipper's only child.
     */
    private void initLevelInfo() {

        spellLevelInfo();
        mFlipper.addView(new MyView(levelType, floorLable).content);
        mFlipper.showNext();
    }

    /**
     * Sets the title from the level type's prefix, a space and the floor number, then resets the
     * buttons; a level type not listed keeps the previous prefix.
     */
    private void spellLevelInfo() {

        if (levelType == MenuActivity.LEVELTYPE_MAIN || levelType == MenuActivity.LEVELTYPE_ANNEX) {
            levelInfo_prefix = getString(R.string.floor_info);
        } else if (levelType == MenuActivity.LEVELTYPE_SEASONS_HALLOWEEN) {
            levelInfo_prefix = getString(R.string.halloween_floor_info);
        } else if (levelType == MenuActivity.LEVELTYPE_SEASONS_XMAS) {
            levelInfo_prefix = getString(R.string.xmas_floor_info);
        } else if (levelType == MenuActivity.LEVELTYPE_SEASONS_VALENTINE) {
            levelInfo_prefix = getString(R.string.valentine_floor_info);
        }
        levelInfo = levelInfo_prefix + " " + floorLable;
        title_tv.setText(levelInfo);
        initButtonStatus();
    }

    /**
     * Moves one floor up: past the last Halloween floor to Xmas floor 1, past the last Xmas floor
     * to Valentine floor 1; past _MAX_FLOORS it stays and re-enables input. Example: Halloween at
     * MAX_HALLOWEEN_FLOORS becomes Xmas floor 1.
     */
    private void next() {

        canResponse = false;
        int level = floorLable + 1;

        if (levelType == MenuActivity.LEVELTYPE_SEASONS_HALLOWEEN && level > Assets.MAX_HALLOWEEN_FLOORS) {
            level = 1;
            levelType = MenuActivity.LEVELTYPE_SEASONS_XMAS;
        } else if (levelType == MenuActivity.LEVELTYPE_SEASONS_XMAS && level > Assets.MAX_XMAS_FLOORS) {
            level = 1;
            levelType = MenuActivity.LEVELTYPE_SEASONS_VALENTINE;
        } else if (level > Assets._MAX_FLOORS) {
            canResponse = true;
            return;
        }

        // floorLable and levelType must change before spellLevelInfo, isViewExist and the MyView
        // constructor, which all read them.
        floorLable = level;
        spellLevelInfo();

        // The flipper holds only the page being shown.
        mFlipper.removeAllViews();
        MyView mv = isViewExist();

        // A new page re-enables input from its BitmapLoader; a cached page has no loader, so
        // updateButtonStatus is called here instead.
        if (mv == null)
            mFlipper.addView(new MyView(levelType, floorLable).content);
        else {
            updateButtonStatus();
            mFlipper.addView(mv.content);
        }

        mFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.push_right_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.push_right_out));

        mFlipper.showNext();

        // Trimmed after adding, so the cache falls back below ten pages.
        recycleView();
    }

    /**
     * Moves one floor down: below Xmas floor 1 to the last Halloween floor, below Valentine floor
     * 1 to the last Xmas floor; below floor 1 of any other type it stays and re-enables input.
     */
    private void previous() {
        canResponse = false;
        int level = floorLable - 1;

        if (levelType == MenuActivity.LEVELTYPE_SEASONS_XMAS && level < 1) {
            level = Assets.MAX_HALLOWEEN_FLOORS;
            levelType = MenuActivity.LEVELTYPE_SEASONS_HALLOWEEN;
        }

        if (levelType == MenuActivity.LEVELTYPE_SEASONS_VALENTINE && level < 1) {
            level = Assets.MAX_XMAS_FLOORS;
            levelType = MenuActivity.LEVELTYPE_SEASONS_XMAS;
        } else if (level < 1) {
            canResponse = true;
            return;
        }

        floorLable = level;
        spellLevelInfo();
        mFlipper.removeAllViews();

        MyView mv = isViewExist();

        if (mv == null)
            mFlipper.addView(new MyView(levelType, floorLable).content);

        else {
            updateButtonStatus();
            mFlipper.addView(mv.content);
        }

        mFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.push_left_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.push_left_out));
        mFlipper.showPrevious();

        recycleView();
    }

    /**
     * Disables prev and next until updateButtonStatus runs, and looks up the video link resource
     * for the floor, e.g. Floor12_vedio for main floor 12. Valentine floors have no lookup, so
     * their video button stays off.
     */
    private void initButtonStatus() {
        pre_ib.setEnabled(false);
        next_ib.setEnabled(false);

        url = null;

        if (levelType == MenuActivity.LEVELTYPE_MAIN) {
            url = getUrl("Floor" + floorLable + "_vedio");
        } else if (levelType == MenuActivity.LEVELTYPE_ANNEX) {
            url = getUrl("Floor_annex_" + floorLable + "_vedio");
        } else if (levelType == MenuActivity.LEVELTYPE_SEASONS_HALLOWEEN) {
            url = getUrl("Floor_s_" + floorLable + "_vedio");
        } else if (levelType == MenuActivity.LEVELTYPE_SEASONS_XMAS)
            url = getUrl("Floor_sc_" + floorLable + "_vedio");

        if (url == null)
            video_ib.setEnabled(false);
        else
            video_ib.setEnabled(true);
    }

    /**
     * Prev is off only on Halloween floor 1; next is off on floor _MAX_FLOORS of any type and on
     * the last Valentine floor.
     */
    private void updateButtonStatus() {
        System.out.println("floorLable=" + floorLable + "   Assets._MAX_FLOORS =" + Assets._MAX_FLOORS);

        if (floorLable == 1 && levelType == MenuActivity.LEVELTYPE_SEASONS_HALLOWEEN)
            pre_ib.setEnabled(false);
        else
            pre_ib.setEnabled(true);

        if (floorLable == Assets._MAX_FLOORS || (levelType == MenuActivity.LEVELTYPE_SEASONS_VALENTINE
                && floorLable == Assets.MAX_VALENTINE_FLOORS))
            next_ib.setEnabled(false);
        else
            next_ib.setEnabled(true);

        // Input is accepted again 300 ms after the buttons are set.
        mHandler.postDelayed(sleepRunnable, 300);
    }

    /**
     * Posted on mHandler, which is created with the activity, so it runs on the main thread.
     */
    private final Runnable sleepRunnable = new Runnable() {

        @Override
        public void run() {

            canResponse = true;
        }
    };

    // Looks up a string resource by its field name; null when there is none.
    private String getUrl(String name) {

        String s = null;
        Field field;
        try {
            field = R.string.class.getField(name);
            // R fields are static, so the object passed to getInt is ignored; any failure leaves s
            // null.
            int id = field.getInt(field.getName());
            s = mResources.getString(id);
        } catch (Exception e) {

        }
        return s;
    }

    // Looks up a string-array resource by its field name; null when there is none.
    private String[] getText(String name) {

        String[] strArray = null;
        Field field;
        try {
            field = R.array.class.getField(name);
            int id = field.getInt(field.getName());
            strArray = mResources.getStringArray(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strArray;
    }

    /**
     * Counts entries in an asset folder; a read failure counts as 0.
     */
    private int getFilesQuantity(String path) {

        int quantity = 0;

        try {
            quantity = mAssetManager.list(path).length;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return quantity;
    }

    /**
     * Builds asset paths for a floor's images, numbered 1 up to the folder's entry count, so files
     * must be named consecutively. Example: main floor 3, path images/floor3, two entries gives
     * images/floor3/floor3_1.jpg and images/floor3/floor3_2.jpg. Returns null for an empty folder
     * and uses the activity's current levelType and floorLable.
     */
    private String[] spellFileName(String path) {
        String[] names = null;
        imagesCount = getFilesQuantity(path);
        if (imagesCount == 0)
            return null;
        names = new String[imagesCount];

        String name = path + File.separator + "floor";

        if (levelType == MenuActivity.LEVELTYPE_MAIN) {
            name += ""; // "images/floor_x_x.jpg";
        } else if (levelType == MenuActivity.LEVELTYPE_ANNEX) {
            name += "_annex_";// "images/floor_annex_x_x.jpg";
        } else if (levelType == MenuActivity.LEVELTYPE_SEASONS_HALLOWEEN) {
            name += "_s_";// "images/floor_s_x_x.jpg";
        } else if (levelType == MenuActivity.LEVELTYPE_SEASONS_XMAS) {
            name += "_sc_";// "images/Christmas/floor_sc_x_x.jpg";
        } else if (levelType == MenuActivity.LEVELTYPE_SEASONS_VALENTINE) {
            name += "_sv_";// Valentine's Day /floor_sv_x_x.jpg;
        }

        for (int i = 0; i < imagesCount; i++)
            names[i] = name + floorLable + "_" + (i + 1) + ".jpg";

        return names;
    }

    /**
     * Finds a cached, not recycled page for the current floor and level type; null if none.
     */
    private MyView isViewExist() {
        MyView mv = null;

        if (mViews.size() == 0)
            return null;

        Iterator<MyView> it = mViews.iterator();
        while (it.hasNext()) {
            MyView v = it.next();
            if (!v.isRecycle) {
                if (v.index == floorLable && v.type == levelType) {
                    mv = v;
                    break;
                }
            }
        }

        return mv;
    }

    // Drops the cached view farthest from the current floor once the cache is full.
    private void recycleView() {

        // Checked only at exactly ten; each page change adds one page at most and then calls this,
        // so the size does not pass ten.
        if (mViews.size() == MAX_CAPACITY) {
            MyView v = mViews.remove(findRecycleView());
            mViews.trimToSize();
            v.recycle();
        }
    }

    /**
     * Loads a page's images off the UI thread, then fills its gallery on the UI thread.
     */
    class BitmapLoader extends AsyncTask<Void, Void, ArrayList<Bitmap>> {

        private final MyView v;

        BitmapLoader(MyView view) {
            v = view;
        }

        @Override
        protected ArrayList<Bitmap> doInBackground(Void... params) {

            // A null result, meaning an empty folder, leaves the gallery empty.
            if (spellFileName(v.filePath) == null)
                return null;

            return mFileIO.loadBitmapsFromFolder(spellFileName(v.filePath));
        }

        @Override
        protected void onPostExecute(ArrayList<Bitmap> result) {
            synchronized (v) {
                if (result != null) {
                    v.bitmaps = result;

                    for (int i = 0; i < result.size(); i++) {
                        ImageView iv = (ImageView) mInflater.inflate(R.layout.image, null);
                        iv.setImageBitmap(result.get(i));
                        // Padding of 11 by 8 layout pixels, scaled: with Scale 1.5 this gives 16
                        // and 12.
                        iv.setPadding((int) (11 * Assets.Scale), (int) (8 * Assets.Scale),
                                (int) (11 * Assets.Scale), (int) (8 * Assets.Scale));
                        v.gallery.addView(iv);

                        mBitmapRefs.add(new SoftReference<Bitmap>(result.get(i)));
                    }
                    mFlipper.postInvalidate();
                }
                // Runs even with no images, so input is re-enabled once loading ends.
                updateButtonStatus();

            }
        }
    }

    /**
     * Returns the position of the first cached page whose floor is farthest from the current one,
     * ignoring level type. Example: floors 1 to 10 cached while on floor 10 gives floor 1,
     * distance 9.
     */
    private int findRecycleView() {

        int index = 0;
        int distance = 0;

        for (int i = 0; i < mViews.size(); i++) {

            int temp = Math.abs(mViews.get(i).index - floorLable);

            if (temp > distance) {
                distance = temp;
                index = i;
            }
        }

        return index;
    }

    /**
     * One floor page: its inflated view, gallery and bitmaps, keyed by type and index.
     */
    private class MyView {

        final int type;
        final int index;
        View content;
        private ArrayList<Bitmap> bitmaps;
        LinearLayout gallery;
        String filePath;
        boolean isRecycle;

        /**
         * Reads the activity's levelType and floorLable, not its arguments; every caller passes
         * those same values. Sets the shared contents and textInfo, starts image loading and adds
         * itself to mViews.
         */
        MyView(int type, int index) {
            this.type = type;
            this.index = index;
            isRecycle = false;
            content = mInflater.inflate(R.layout.content_inside, null);
            TextView content_tv = content.findViewById(R.id.textView_guide);
            content_tv.setTypeface(Assets.mTypeface);

            if (levelType == MenuActivity.LEVELTYPE_MAIN) {
                contents = getText("floor" + floorLable);
                filePath = "images/floor" + floorLable;

            } else if (levelType == MenuActivity.LEVELTYPE_ANNEX) {
                contents = getText("floor_annex_" + floorLable);
                filePath = "images/floor_annex_" + floorLable;

            } else if (levelType == MenuActivity.LEVELTYPE_SEASONS_HALLOWEEN) {

                contents = getText("floor_s_" + floorLable);
                filePath = ("images/floor_s_" + floorLable);

            } else if (levelType == MenuActivity.LEVELTYPE_SEASONS_XMAS) {

                contents = getText("floor_sc_" + floorLable);
                filePath = "images/Christmas/floor_sc_" + floorLable;

            } else if (levelType == MenuActivity.LEVELTYPE_SEASONS_VALENTINE) {

                contents = getText("floor_sv_" + floorLable);
                filePath = "images/valentine/floor_sv_" + floorLable;
            }

            // Each text line is followed by a blank line, e.g. lines a and b give a, blank, b,
            // blank.
            textInfo.delete(0, textInfo.length());
            if (contents != null) {
                for (String info : contents) {
                    textInfo.append(info).append("\n").append("\n");
                }
            }

            content_tv.setText(textInfo.toString());
            gallery = content.findViewById(R.id.linearLayout_gallery);
            new BitmapLoader(this).execute();

            mViews.add(this);

        }

        /**
         * Frees the page's bitmaps; isRecycle is set only when bitmaps were loaded.
         */
        void recycle() {

            if (bitmaps != null) {

                for (int i = 0; i < bitmaps.size(); i++) {
                    if (bitmaps.get(i) != null && !bitmaps.get(i).isRecycled()) {
                        bitmaps.get(i).recycle();
                    }
                }
                isRecycle = true;
            }
        }

        @Override
        public String toString() {
            return "index : " + index + " >>>> bitmaps size : " + bitmaps.size();
        }

    }

    /**
     * Back returns to MainActivity with the list for the current level type; every seasonal type
     * opens the Halloween list. The activity then finishes and the key counts as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isRecognized = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
            if (levelType == MenuActivity.LEVELTYPE_MAIN) {
                intent.putExtra(MenuActivity.STR_LEVELTYPE, MenuActivity.LEVELTYPE_MAIN);
                startActivity(intent);
            } else if (levelType == MenuActivity.LEVELTYPE_ANNEX) {
                intent.putExtra(MenuActivity.STR_LEVELTYPE, MenuActivity.LEVELTYPE_ANNEX);
                startActivity(intent);
            } else if (levelType == MenuActivity.LEVELTYPE_SEASONS_HALLOWEEN || levelType == MenuActivity.LEVELTYPE_SEASONS_XMAS
                    || levelType == MenuActivity.LEVELTYPE_SEASONS_VALENTINE) {
                intent.putExtra(MenuActivity.STR_LEVELTYPE, MenuActivity.LEVELTYPE_SEASONS_HALLOWEEN);
                startActivity(intent);
            }

            finish();
        } else
            isRecognized = super.onKeyDown(keyCode, event);
        return isRecognized;
    }

    /**
     * True for large and xlarge screen size classes.
     */
    public boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}

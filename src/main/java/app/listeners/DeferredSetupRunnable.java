/*
 * When run for an editor activity, it works out a scaled size for the activity's sourceBitmap and
 * builds a CoverImageEditor of that size. It then centres the editor in imageEditLayout, adds four
 * tool tabs, and wires and seeds the seek bars before calling resetProgress. The scaled height is
 * stored in the static BitmapHolder.counter and the scaled width in the activity's progressValue,
 * and the editor is built from both. Kind 1 repeats kind 0 step for step on the story activity,
 * and kind 2 only loads a banner ad for the given Context.
 */
package app.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;
import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateActivity;
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity;

import app.ads.AdManager;
import app.ads.BitmapHolder;
import app.views.CoverImageEditor;

/**
 * Deferred setup work: builds the emoji editor view, its tabs and seek bars for
 * CustomEmojiCreateActivity (kind 0) or CustomEmojiCreateStoryActivity (kind 1),
 * or loads a banner ad for a context (any other kind).
 */
public final class DeferredSetupRunnable implements Runnable {
    /**
     * 0 and 1 select the two editor activities and 2 the banner. The constructor sets kind and
     * target together, so the casts in run always match the stored object.
     */
    public final int kind;
    public final Object target;

    public DeferredSetupRunnable(CustomEmojiCreateActivity a) { kind = 0; target = a; }

    public DeferredSetupRunnable(CustomEmojiCreateStoryActivity a) { kind = 1; target = a; }

    public DeferredSetupRunnable(Context c) { kind = 2; target = c; }

    @Override public void run() {
        switch (kind) {
            case 0: {
                final CustomEmojiCreateActivity activity = (CustomEmojiCreateActivity) target;

                // The editor view takes the full display width (emojiIndex) and is colorValue
                // pixels high (emojiSize). These give the view's size, not the bitmap's.
                activity.emojiIndex = activity.getResources().getDisplayMetrics().widthPixels;
                activity.emojiSize = activity.colorValue;
                int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
                // This is the height the bitmap would have at full screen width, using integer
                // division. For example, a 1000x1500 bitmap on a 1080-pixel-wide screen gives
                // 1500*1080/1000 = 1620. The product is formed as an int before the division.
                int i = activity.sourceBitmap.getHeight() * widthPixels / activity.sourceBitmap.getWidth();
                // The height is capped at colorValue. With colorValue 1200, the 1620 above becomes
                // 1200, while a wide 2000x1000 bitmap gives 540, which is kept.
                if (i <= activity.colorValue) {
                    BitmapHolder.counter = i;
                } else {
                    BitmapHolder.counter = activity.colorValue;
                }

                // The width is taken from the capped height so the aspect ratio holds, rounded up.
                // For example, 1200*1000/1500 = 800, and the uncapped 540 case gives 540*2000/1000
                // = 1080, the screen width.
                activity.progressValue = (int) Math.ceil(((float) BitmapHolder.counter) * ((float) activity.sourceBitmap.getWidth())
                        / ((float) activity.sourceBitmap.getHeight()));

                // The scaled copy, made without filtering, replaces sourceBitmap, so later code
                // sees the reduced bitmap and not the original.
                activity.sourceBitmap = Bitmap.createScaledBitmap(activity.sourceBitmap, activity.progressValue, BitmapHolder.counter, false);
                // The editor gets both the bitmap's size (progressValue by counter) and its own
                // view size (emojiIndex by emojiSize).
                activity.emojiModel = new CoverImageEditor(activity, activity.sourceBitmap, activity.progressValue, BitmapHolder.counter, activity.emojiIndex, activity.emojiSize);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(activity.emojiIndex, activity.emojiSize);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.emojiModel.setLayoutParams(lp);
                activity.getBinding().imageEditLayout.addView(activity.emojiModel);
                // MAGIC_ERASE and a circle space of 20 are set first as defaults. If the tab setup
                // below throws early, the editor keeps them. Otherwise the tool becomes ERASE and
                // the circle space takes the offset bar's progress.
                activity.emojiModel.setTool(CoverImageEditor.MAGIC_ERASE);
                activity.emojiModel.setCircleSpace(20);
                // A failure here is printed and otherwise ignored. That can leave some tabs,
                // listeners or values unset, while resetProgress below still runs.
                try {
                    // tabLayout init
                    TabLayout.Tab tab_one = activity.getBinding().editToolsTab.newTab();
                    tab_one.setText(activity.getResources().getString(R.string.Magic));
                    tab_one.setIcon(R.drawable.magic);
                    activity.getBinding().editToolsTab.addTab(tab_one);

                    TabLayout.Tab tab_three = activity.getBinding().editToolsTab.newTab();
                    tab_three.setText(activity.getString(R.string.Erase));
                    tab_three.setIcon(R.drawable.erase);
                    activity.getBinding().editToolsTab.addTab(tab_three);
                    // Erase is selected before the tab listener is attached further down, so
                    // TabSelectedListener is not called for this first choice. The ERASE tool is
                    // set directly instead.
                    tab_three.select();

                    TabLayout.Tab tab_four = activity.getBinding().editToolsTab.newTab();
                    tab_four.setText(activity.getString(R.string.Repair));
                    tab_four.setIcon(R.drawable.repir);
                    activity.getBinding().editToolsTab.addTab(tab_four);

                    TabLayout.Tab tab_five = activity.getBinding().editToolsTab.newTab();
                    tab_five.setText(activity.getString(R.string.Zoom));
                    tab_five.setIcon(R.drawable.zoom);
                    activity.getBinding().editToolsTab.addTab(tab_five);


                    activity.emojiModel.setTool(CoverImageEditor.ERASE);
                    activity.getBinding().editToolsTab.setOnTabSelectedListener(new TabSelectedListener(activity));
                    activity.getBinding().offsetSeekbar.setOnSeekBarChangeListener(new CircleSpaceSeekListener(activity));
                    activity.getBinding().eraserSizeSb.setOnSeekBarChangeListener(new EraseOffsetSeekListener(activity));
                    activity.getBinding().smoothProgressSb.setOnSeekBarChangeListener(new EraseSmoothSeekListener(activity));
                    activity.getBinding().magicEraseSb.setOnSeekBarChangeListener(new MagicSeekListener(activity));
                    // These values are set after the seek listeners are attached, so the new
                    // listeners are notified whenever the values change the bars. The values are
                    // then read back and also pushed to the editor directly.
                    activity.getBinding().eraserSizeSb.setProgress(50);
                    activity.getBinding().smoothProgressSb.setProgress(5);
                    // Erase offset 50 and smoothness 5 go to the editor. The labels show half of
                    // each progress by integer division, so 50 shows as 25 and 5 as 2.
                    activity.emojiModel.setEraseOffset(activity.getBinding().eraserSizeSb.getProgress());
                    activity.emojiModel.setEraseSmooth(activity.getBinding().smoothProgressSb.getProgress());
                    activity.getBinding().eraserSize.setText("" + (activity.getBinding().eraserSizeSb.getProgress() / 2));
                    // The offset bar's progress is not set here, so whatever it already holds
                    // replaces the circle space of 20.
                    activity.emojiModel.setCircleSpace(activity.getBinding().offsetSeekbar.getProgress());
                    activity.getBinding().offsetProgress.setText("" + (activity.getBinding().offsetSeekbar.getProgress() / 2));
                    activity.getBinding().smoothProgress.setText("" + (activity.getBinding().smoothProgressSb.getProgress() / 2));
                    // All four bars are tinted with the same three colors, app_title twice and
                    // then gray. What each argument colors is decided by tintSeekBar.
                    activity.tintSeekBar(activity.getBinding().smoothProgressSb, activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.gray));
                    activity.tintSeekBar(activity.getBinding().offsetSeekbar, activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.gray));
                    activity.tintSeekBar(activity.getBinding().eraserSizeSb, activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.gray));
                    activity.tintSeekBar(activity.getBinding().magicEraseSb, activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.gray));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs whether or not the try block completed, once the editor view exists.
                activity.resetProgress();

            }

            break;
            // Same steps as kind 0, but with storyEmojiModel, ToolTabSelectedListener
            // and the "2" listeners. A change to one branch usually needs the same change in the
            // other.
            case 1: {
                final CustomEmojiCreateStoryActivity activity = (CustomEmojiCreateStoryActivity) target;

                activity.emojiIndex = activity.getResources().getDisplayMetrics().widthPixels;
                activity.emojiSize = activity.colorValue;
                int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
                int i = activity.sourceBitmap.getHeight() * widthPixels / activity.sourceBitmap.getWidth();
                if (i <= activity.colorValue) {
                    BitmapHolder.counter = i;
                } else {
                    BitmapHolder.counter = activity.colorValue;
                }

                activity.progressValue = (int) Math.ceil(((float) BitmapHolder.counter) * ((float) activity.sourceBitmap.getWidth())
                        / ((float) activity.sourceBitmap.getHeight()));

                activity.sourceBitmap = Bitmap.createScaledBitmap(activity.sourceBitmap, activity.progressValue, BitmapHolder.counter, false);
                // sourceBitmap and BitmapHolder.counter are overwritten exactly as in kind 0.
                // Because counter is static, the most recent run of either kind sets its value.
                activity.storyEmojiModel = new CoverImageEditor(activity, activity.sourceBitmap, activity.progressValue, BitmapHolder.counter, activity.emojiIndex, activity.emojiSize);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(activity.emojiIndex, activity.emojiSize);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                activity.storyEmojiModel.setLayoutParams(lp);
                activity.getBinding().imageEditLayout.addView(activity.storyEmojiModel);
                activity.storyEmojiModel.setTool(CoverImageEditor.MAGIC_ERASE);
                activity.storyEmojiModel.setCircleSpace(20);
                try {
                    // tabLayout init
                    TabLayout.Tab tab_one = activity.getBinding().editToolsTab.newTab();
                    tab_one.setText(activity.getResources().getString(R.string.Magic));
                    tab_one.setIcon(R.drawable.magic);
                    activity.getBinding().editToolsTab.addTab(tab_one);

                    TabLayout.Tab tab_three = activity.getBinding().editToolsTab.newTab();
                    tab_three.setText(activity.getString(R.string.Erase));
                    tab_three.setIcon(R.drawable.erase);
                    activity.getBinding().editToolsTab.addTab(tab_three);
                    tab_three.select();

                    TabLayout.Tab tab_four = activity.getBinding().editToolsTab.newTab();
                    tab_four.setText(activity.getString(R.string.Repair));
                    tab_four.setIcon(R.drawable.repir);
                    activity.getBinding().editToolsTab.addTab(tab_four);

                    TabLayout.Tab tab_five = activity.getBinding().editToolsTab.newTab();
                    tab_five.setText(activity.getString(R.string.Zoom));
                    tab_five.setIcon(R.drawable.zoom);
                    activity.getBinding().editToolsTab.addTab(tab_five);


                    activity.storyEmojiModel.setTool(CoverImageEditor.ERASE);
                    activity.getBinding().editToolsTab.setOnTabSelectedListener(new ToolTabSelectedListener(activity));
                    activity.getBinding().offsetSeekbar.setOnSeekBarChangeListener(new StoryCircleSpaceSeekListener(activity));
                    activity.getBinding().eraserSizeSb.setOnSeekBarChangeListener(new StoryEraseOffsetSeekListener(activity));
                    activity.getBinding().smoothProgressSb.setOnSeekBarChangeListener(new StoryEraseSmoothSeekListener(activity));
                    activity.getBinding().magicEraseSb.setOnSeekBarChangeListener(new StoryMagicSeekListener(activity));
                    activity.getBinding().eraserSizeSb.setProgress(50);
                    activity.getBinding().smoothProgressSb.setProgress(5);
                    activity.storyEmojiModel.setEraseOffset(activity.getBinding().eraserSizeSb.getProgress());
                    activity.storyEmojiModel.setEraseSmooth(activity.getBinding().smoothProgressSb.getProgress());
                    activity.getBinding().eraserSize.setText("" + (activity.getBinding().eraserSizeSb.getProgress() / 2));
                    activity.storyEmojiModel.setCircleSpace(activity.getBinding().offsetSeekbar.getProgress());
                    activity.getBinding().offsetProgress.setText("" + (activity.getBinding().offsetSeekbar.getProgress() / 2));
                    activity.getBinding().smoothProgress.setText("" + (activity.getBinding().smoothProgressSb.getProgress() / 2));
                    activity.tintSeekBar(activity.getBinding().smoothProgressSb, activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.gray));
                    activity.tintSeekBar(activity.getBinding().offsetSeekbar, activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.gray));
                    activity.tintSeekBar(activity.getBinding().eraserSizeSb, activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.gray));
                    activity.tintSeekBar(activity.getBinding().magicEraseSb, activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.app_title), activity.getResources().getColor(R.color.gray));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // As in kind 0, resetProgress runs whatever the try block's outcome.
                activity.resetProgress();


            }


            break;
            default: {
                // Kind 2 needs only the Context for the banner load, and no editor layout work is
                // done.
                final Context context = (Context) target;
                AdManager.AdHelper.loadBanner(context);
            }


            break;
        }
    }
}

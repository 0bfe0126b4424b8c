/*
 * Exposes the creation screen's views as public final fields: toolbar controls, the editing and
 * preview areas, the background, color and emoji lists, the custom creation panel, and a row of
 * tab layouts, each with a dot image. A subclass locates the views and passes them to one long
 * constructor, which copies each into its field. The fields never change after that.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.insarthighlightcover.cutomview.ICanViewShorter;

public abstract class CreationBaseBinding extends ViewDataBinding {
    public final ImageView addTextDot;
    public final ImageView back;
    public final ImageView background;
    public final ImageView backgroundDot;
    public final RelativeLayout bgLayout;
    public final ImageView colorPallete;
    public final RecyclerView colorRecyclerView;
    public final RelativeLayout coverEditLayout;
    public final ImageView createIconDot;
    public final ImageView customBackground;
    public final RelativeLayout customCreationLayout;
    public final TextView customCreationNotation;
    public final RecyclerView customEmojiRecycler;
    public final ImageView customSticker;
    public final RecyclerView cutomBGRecycler;
    public final ImageView downloadDot;
    public final RelativeLayout emojiSet;
    public final ImageView iconPackDot;
    public final ImageView instaPreview;
    public final ImageView loadCover;
    public final RelativeLayout manageLayout;
    public final RecyclerView recyclerEmoji;
    public final RecyclerView recyclerView;
    /**
     * savedImage is typed as the custom ICanViewShorter view, so a subclass must cast the matching
     * layout view to that class before passing it.
     */
    public final ICanViewShorter savedImage;
    public final LinearLayout tabAddText;
    public final LinearLayout tabBackground;
    public final LinearLayout tabCreateIcon;
    public final LinearLayout tabDownload;
    public final LinearLayout tabIconPack;
    public final LinearLayout tabRemoveText;

    /**
     * Parameters are matched to fields only by position, and many share a type: fourteen
     * ImageViews, five RecyclerViews, six RelativeLayouts and seven LinearLayouts. A reordered
     * argument still compiles and quietly binds the wrong view.
     */
    public CreationBaseBinding(Object bindingComponent, View view, int i, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, RelativeLayout relativeLayout, ImageView imageView5, RecyclerView recyclerView, RelativeLayout relativeLayout2, ImageView imageView6, ImageView imageView7, RelativeLayout relativeLayout3, TextView textView, RecyclerView recyclerView2, ImageView imageView8, RecyclerView recyclerView3, ImageView imageView9, RelativeLayout relativeLayout4, ImageView imageView10, ImageView imageView11, ImageView imageView12, RelativeLayout relativeLayout5, RecyclerView recyclerView4, RecyclerView recyclerView5, ImageView imageView13, ICanViewShorter iCanViewShorter, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, RelativeLayout relativeLayout6, ImageView imageView14) {
        super(bindingComponent, view, i);
        this.addTextDot = imageView;
        this.back = imageView2;
        this.background = imageView3;
        this.backgroundDot = imageView4;
        // bgLayout, coverEditLayout, customCreationLayout, emojiSet and manageLayout take
        // relativeLayout through relativeLayout5, in that order.
        this.bgLayout = relativeLayout;
        this.colorPallete = imageView5;
        // The lists map in order: colorRecyclerView, customEmojiRecycler, cutomBGRecycler,
        // recyclerEmoji and recyclerView take recyclerView through recyclerView5.
        this.colorRecyclerView = recyclerView;
        this.coverEditLayout = relativeLayout2;
        this.createIconDot = imageView6;
        this.customBackground = imageView7;
        this.customCreationLayout = relativeLayout3;
        this.customCreationNotation = textView;
        this.customEmojiRecycler = recyclerView2;
        this.customSticker = imageView8;
        this.cutomBGRecycler = recyclerView3;
        this.downloadDot = imageView9;
        this.emojiSet = relativeLayout4;
        this.iconPackDot = imageView10;
        this.instaPreview = imageView11;
        this.loadCover = imageView12;
        this.manageLayout = relativeLayout5;
        this.recyclerEmoji = recyclerView4;
        this.recyclerView = recyclerView5;
        this.savedImage = iCanViewShorter;
        // The add text, background, create icon, download and icon pack tabs take linearLayout
        // through linearLayout5, while tabRemoveText below takes linearLayout7.
        this.tabAddText = linearLayout;
        this.tabBackground = linearLayout2;
        this.tabCreateIcon = linearLayout3;
        this.tabDownload = linearLayout4;
        this.tabIconPack = linearLayout5;
        this.tabRemoveText = linearLayout7;
    }
}

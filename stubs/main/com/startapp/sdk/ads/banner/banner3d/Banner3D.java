/* Stand-in for the StartApp SDK's 3D banner (not served; ad services are not rebuilt): a plain placeholder ad. */
package com.startapp.sdk.ads.banner.banner3d;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class Banner3D extends TextView {
    public Banner3D(Context context) {
        // A fixed label saying Ad, where the SDK's view loads and shows ads.
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
        setMinHeight(Math.round(50 * context.getResources().getDisplayMetrics().density));
    }
}

/*
 * Builds a story collage screen from a list of frame descriptions passed in the launching intent.
 * Coordinate strings in each description are scaled from a 1080 by 1920 reference onto the real
 * screen, and the results size and place up to four image slots. A frame image loaded with Glide
 * goes into the overlay view. A short tap on a slot opens the gallery, and the picked image passes
 * through the crop screen before it lands in that slot. Drags and two-finger gestures move, scale
 * and rotate slots through handleTouch. Stickers become EditableLayerView layers, and
 * saveViewAsImage writes a view to a PNG under Downloads/InstaStory.
 */
package com.quaroren.insarthighlightcover.screens

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.cutomview.ICanViewShorter
import com.quaroren.insarthighlightcover.retrofit.model.FrameAttribute
import app.adapters.FrameAdapter
import app.ads.FontAssets
import android.app.Dialog
import android.widget.ListView
import app.adapters.FontListAdapter
import app.adapters.StickerAdapter
import app.covers.ToolbarClickListener
import app.listeners.FontTextItemClickListener
import app.listeners.MultiScreenClickListener
import app.ads.Prefs
import app.ads.UriPathUtils
import app.covers.MultiClickListener
import app.covers.NavigationCallback
import app.listeners.CoverTouchListener
import app.listeners.StoryLayerCallbacks
import app.listeners.StoryModeTouchListener
import app.listeners.StoryTouchListener
import app.pickers.PickerAdapter
import app.views.EditableLayerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import java.util.Calendar
import java.util.regex.Pattern
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Serves as FrameAdapter's click listener. onCreate builds the adapter with this activity, so
 * picking a frame in the bottom sheet calls onFrameClick.
 */
class InstaStoryActivity : AppCompatActivity(), FrameAdapter.FrameClickListener {
    lateinit var displayMetrics: DisplayMetrics
    /**
     * Both are read from the display metrics in onCreate. Every slot size and position is scaled
     * against them, so they must be set before any layout method runs.
     */
    var screenHeight: Int = 0
    var screenWidth: Int = 0
    var adapter: FrameAdapter? = null

    var placeholder1 = R.drawable.loading_2
    lateinit var image1: ImageView
    lateinit var image2: ImageView
    lateinit var image3: ImageView
    lateinit var image4: ImageView
    lateinit var captureView: ImageView
    lateinit var watermarkView: ImageView
    @JvmField var saveView: File? = null
    lateinit var frameList: ArrayList<FrameAttribute>
    /**
     * Index into frameList taken from the "position" extra. It keeps the launch value when another
     * frame is chosen later, and the layout methods only use it to log that entry.
     */
    var position: Int = 0

    lateinit var imageParams: RelativeLayout.LayoutParams
    lateinit var image2Params: RelativeLayout.LayoutParams
    lateinit var image3Params: RelativeLayout.LayoutParams
    lateinit var image4Params: RelativeLayout.LayoutParams

    /**
     * Holds the URI from the most recent gallery or crop result. onActivityResult overwrites it on
     * every successful result.
     */
    var imageUri: Uri? = null
    @JvmField var savedImageView: ICanViewShorter? = null

    /**
     * Gesture state for handleTouch: 0 means no gesture, 1 means a one-finger drag started by
     * ACTION_DOWN, and 2 means a two-finger gesture whose first spacing was over 10 px.
     */
    var touchMode = 0

    /**
     * Finger distance recorded at ACTION_POINTER_DOWN. Each later move divides the new distance by
     * this value to get the scale factor.
     */
    var spacing = 1f
    /**
     * Last scale factor accepted during a pinch. It is also added, in pixels, to the margins while
     * dragging in two-finger mode.
     */
    var scale = 0f
    /**
     * Angle in degrees between the two pointers at ACTION_POINTER_DOWN. rotationDelta is the
     * current angle minus this one.
     */
    var startRotation = 0f
    var rotationDelta = 0f

    /**
     * Layout params of the slot being touched. ACTION_DOWN captures them and ACTION_MOVE edits
     * them in place, so a move with no preceding down on this screen would hit an uninitialized
     * lateinit.
     */
    lateinit var touchedParams: RelativeLayout.LayoutParams

    /**
     * Distance from the raw touch point to the slot's left and top margins at ACTION_DOWN.
     * Subtracting it on each move keeps the slot in the same place relative to the finger.
     */
    var offsetX = 0f
    var offsetY = 0f

    var lastX = 0f
    var lastY = 0f
    lateinit var watermarkLayout: LinearLayout
    /**
     * Time of the last ACTION_DOWN in milliseconds. ACTION_UP compares against it to tell a tap
     * from a drag.
     */
    var downTime = 0L

    /**
     * Path segment placed between the host and each frame's frame_blank_frame when the overlay URL
     * is built.
     */
    var categoryPath = "upload/category/"

    lateinit var contentLayout: FrameLayout

    @JvmField var color = Color.BLUE
    @JvmField
    var editText: EditText? = null
    var dashIntervals = floatArrayOf(30f, 10f)
    val navListener: BottomNavigationView.OnNavigationItemSelectedListener = NavigationCallback(this)
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    fun setBottomSheet(bottomSheet: View) {
        bottomSheetView = bottomSheet
    }
    lateinit var bottomSheetView: View
    /**
     * Every sticker layer added through addSticker, in the order they were added.
     */
    lateinit var views: ArrayList<View>
    lateinit var overlayView: ImageView

    /**
     * The layer currently in edit mode. addSticker moves edit mode to each new layer, and
     * saveViewAsImage switches it off while capturing.
     */
    var selectedView: EditableLayerView? = null

    /**
     * Adds a sticker as a new top layer filling contentLayout and makes it the only layer in edit
     * mode. Any exception, such as an invalid resource id, is printed and no layer is added.
     */
    private fun addSticker(res: Int) {
        try {
            val layerView = EditableLayerView(this)
            layerView.setImageResource(res)

            layerView.setOperationListener(StoryLayerCallbacks(this,layerView))

            // The layer covers the whole content area, so it is drawn over the frame slots and
            // over earlier stickers.
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

            contentLayout.addView(layerView, layoutParams)
            views.add(layerView)

            // The previous selection leaves edit mode first, which keeps at most one layer in edit
            // mode at a time.
            selectedView?.setInEdit(false)
            selectedView = layerView
            layerView.setInEdit(true)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The text dialog: the typed text, in the tapped font and the chosen colour, becomes the text layer. */
    fun openTextDialog() {
        // A new dialog is built on every call, and editText is reassigned to this dialog's input
        // field, replacing any earlier one.
        val dialogFont = Dialog(this, R.style.Theme_Dialog)
        dialogFont.setContentView(R.layout.add_text_dialog)
        editText = dialogFont.findViewById(R.id.add_text_font)
        // The input starts in the current colour field, so text typed after a colour change shows
        // that colour.
        editText!!.setTextColor(color)
        dialogFont.findViewById<View>(R.id.btn_dialog_color).setOnClickListener(ToolbarClickListener(this))
        dialogFont.findViewById<View>(R.id.btn_dialog_close).setOnClickListener(MultiScreenClickListener(dialogFont))
        val fontsList = dialogFont.findViewById<ListView>(R.id.fonts_list)
        fontsList.adapter = FontListAdapter(this, FontAssets.fontNames)
        fontsList.onItemClickListener = FontTextItemClickListener(this, dialogFont)
        dialogFont.show()
    }

    lateinit var imageRecycler: RecyclerView
    lateinit var emojiRecycler: RecyclerView
    lateinit var textRecycler: RecyclerView
    /**
     * Sets up the screen in a fixed order: window flags, layout, and toolbar first, then the
     * intent data, screen metrics and views, then the initial frame layout and overlay, and
     * finally the bottom sheet. Gesture and click handlers are attached before the bottom sheet
     * exists, but they can only fire after onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window: Window = this.window
        // The fullscreen flag is added before setContentView, so the first layout pass already has
        // the full screen height.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_insta_story)
        Prefs.init(this)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.title = ""
        setSupportActionBar(toolbar)
        views = ArrayList()

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back_button)
        findViewById<TextView>(R.id.tb_text).setText(R.string.insta_stories)

        // The "instalist" extra is required, and a missing list throws here. "position" defaults
        // to 0 and must be a valid index into the list, or the lookups below throw.
        frameList = intent.getParcelableArrayListExtra<FrameAttribute>("instalist")!!
        position = intent.getIntExtra("position", 0)
        savedImageView = findViewById(R.id.saved_image)
        displayMetrics = DisplayMetrics()
        // Pixel sizes of the display, read once. A rotation or resize recreates the activity, and
        // this code then reads them again.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)

        screenHeight = displayMetrics.heightPixels

        screenWidth = displayMetrics.widthPixels

        watermarkLayout = findViewById(R.id.tvWatermark)

        image1 = findViewById(R.id.img1)
        image2 = findViewById(R.id.img2)
        image3 = findViewById(R.id.img3)
        image4 = findViewById(R.id.img4)
        captureView = findViewById(R.id.ivCapture)
        watermarkView = findViewById(R.id.ivWaterMark)
        // Builds the watermark with rounded corners. A rounded rectangle of the logo's size is
        // drawn first, and the logo is then drawn with SRC_IN, so only logo pixels inside the
        // rectangle stay and the four corners, 12 px in radius, become transparent.
        val originalBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.final_logo)
        val circleBitmap1 = Bitmap.createBitmap(originalBitmap1.width, originalBitmap1!!.height, Bitmap.Config.ARGB_8888)
        val canvas1 = Canvas(circleBitmap1)
        val paint1 = Paint()
        val rect1 = Rect(0, 0, originalBitmap1!!.getWidth(), originalBitmap1!!.getHeight())
        val rectF1 = RectF(rect1)
        paint1.isAntiAlias = true
        canvas1.drawARGB(0, 0, 0, 0)
        paint1.color = -0xbdbdbe
        val roundPx = 12f
        canvas1.drawRoundRect(rectF1, roundPx, roundPx, paint1)
        paint1.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas1.drawBitmap(originalBitmap1!!, rect1, rect1, paint1)
        watermarkView!!.setImageBitmap(circleBitmap1)

        // Slots 1 and 4 share one listener class with different numbers, while slots 2 and 3 each
        // use their own listener.
        image1.setOnTouchListener(StoryModeTouchListener(this, 0))
        image2.setOnTouchListener(StoryTouchListener(this))
        image3.setOnTouchListener(CoverTouchListener(this))
        image4.setOnTouchListener( StoryModeTouchListener(this, 1))

        captureView.setOnClickListener(MultiClickListener(this))
        DashPathEffect(dashIntervals, 0f)



        contentLayout = findViewById(R.id.content_layout)
        findViewById<BottomNavigationView>(R.id.bottom_nav_view)
            .setOnNavigationItemSelectedListener(navListener)

        overlayView = findViewById(R.id.overlay)

        imageRecycler = findViewById(R.id.rvImage)
        imageRecycler.setHasFixedSize(true)
        imageRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        emojiRecycler = findViewById(R.id.rvEmoji)
        emojiRecycler.setHasFixedSize(true)
        emojiRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The bottom sheet's lists: the frames of the story list and the stickers.
        imageRecycler.adapter = FrameAdapter(this, frameList, this)
        emojiRecycler.adapter = StickerAdapter(this, FontAssets.emojis)

        textRecycler = findViewById(R.id.rvText)
        textRecycler.setHasFixedSize(true)
        textRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)


        // Only a frame_count containing one of the digits 1 to 4 gets a layout here. Any other
        // value leaves the slots as the XML layout places them.
        var item = frameList.get(position)

        if (frameList[position].frame_count.contains("1")) {
            applyFrameLayout(item)
        } else if (frameList[position].frame_count.contains("2")) {
            applyFrameLayout(item)
        } else if (frameList[position].frame_count.contains("3")) {
            applyFrameLayout(item)
        } else if (frameList[position].frame_count.contains("4")) {
            applyFrameLayout(item)
        }
        // The overlay URL is the host, then categoryPath, then the frame's frame_blank_frame. The
        // same form is built again in onFrameClick.
        val imageURL = "http://covers.example/$categoryPath${frameList[position].frame_blank_frame}"

        val multiTransform = Glide.with(applicationContext).load(imageURL).dontAnimate().placeholder(placeholder1)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        // Glide delivers the finished drawable here, and it becomes the overlay's background.
        // DiskCacheStrategy.ALL keeps the image on disk, so choosing the same frame again can be
        // served from the cache.
        multiTransform.into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                val drawable = resource
                overlayView.setBackground(drawable)
            }

        })





        // A tapped index is looked up in FontAssets.emojis; an index outside that array is
        // caught and logged.
        emojiRecycler.addOnItemTouchListener(
            PickerAdapter(applicationContext,
                emojiRecycler,
                object : PickerAdapter.ItemClickListener {
                    // A valid tap adds the sticker and collapses the sheet. A failed lookup prints
                    // the error and leaves the sheet as it is.
                    override fun onItemClick(view: View?, index: Int) {
                        try {
                            addSticker(FontAssets.emojis[index])
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onLongItemClick(view: View?, index: Int) {
                    }
                }
            ))

        // bottomSheetView must be set before BottomSheetBehavior.from reads it. from() also
        // requires the view to sit in a CoordinatorLayout with a bottom sheet behavior, or it
        // throws.
        setBottomSheet(findViewById(R.id.bottom_sheet))
        val behaviour = BottomSheetBehavior.from(bottomSheetView)
        bottomSheetBehavior = behaviour


        // The callback ignores every state change and slide, so moving the sheet triggers no work
        // here.
        bottomSheetBehavior.setBottomSheetCallback(InstaStoryBottomSheetCallback())



    }

    /**
     * Chooses a layout by frame_count, testing for the digits 4, 3, 2 and 1 in that order, so a
     * value containing several of them takes the highest. It sets slot visibility, then sizes and
     * places the visible slots. The four-slot case is parsed inline, and the others go to
     * layoutThreeFrames, layoutTwoFrames and layoutSingleFrame.
     */
    fun applyFrameLayout(items: FrameAttribute) {
        if (items.frame_count.contains("4")) {
            image1.visibility = View.VISIBLE
            image2.visibility = View.VISIBLE
            image3.visibility = View.VISIBLE
            image4.visibility = View.VISIBLE
            val pos = position

            try {
                val list = ArrayList<String>()
                Log.e("Axis3",frameList[pos].frame_axis)
                Log.e("HW3",frameList[pos].frame_hight_width)

                // Values arrive as "(a,b) , (c,d) ..." and are flattened into one list
                val str = items.frame_axis
                // Worked example: "(100,200),(300,400)" splits into "(100", "200)", "(300",
                // "400)". After the parentheses are removed, list becomes 100, 200, 300, 400, so
                // entries 2k and 2k+1 are slot k+1's two values.
                val blocksAxis = str.split(",")
                for (i in blocksAxis) {
                    var regex = Pattern.compile("[()]")
                    val matcher = regex.matcher(i)
                    val newStr = matcher.replaceAll("")
                    val blocks = newStr.split(",")
                    for (j in blocks) {
                        Log.e("Axis", "" + j)
                        list.add(j)
                    }
                }

                // Every entry has its whitespace stripped before toInt, as in " 300". All values are
                // parsed before any view changes, so a bad value leaves every slot at its previous
                // size and position, with only the visibility above changed. A list shorter than
                // eight entries throws IndexOutOfBoundsException, which is not caught.
                val x = list[0].trim().toInt()
                var regex = Pattern.compile("\\s+")
                var matcher = regex.matcher(list[1])
                var newStr = matcher.replaceAll("")
                var y = newStr.toInt()
                val x2 = list[2].trim().toInt()
                regex = Pattern.compile("\\s+")
                matcher = regex.matcher(list[3])
                newStr = matcher.replaceAll("")
                var y2 = newStr.toInt()
                val x3 = list[4].trim().toInt()
                regex = Pattern.compile("\\s+")
                matcher = regex.matcher(list[5])
                newStr = matcher.replaceAll("")
                val y3 = newStr.toInt()
                val x4 = list[6].trim().toInt()
                regex = Pattern.compile("\\s+")
                matcher = regex.matcher(list[7])
                newStr = matcher.replaceAll("")
                val y4 = newStr.toInt()

                val strHW = items.frame_hight_width
                val blocksHW = strHW.split(",")
                val listHW = ArrayList<String>()
                for (i in blocksHW) {
                    var regex = Pattern.compile("[()]")
                    val matcher = regex.matcher(i)
                    val newStr = matcher.replaceAll("")
                    val blocks = newStr.split(",")
                    for (j in blocks) {
                        Log.e("HW", "" + j)
                        listHW.add(j)
                    }
                }

                val x5 = listHW[0].trim().toInt()
                regex = Pattern.compile("\\s+")
                matcher = regex.matcher(listHW[1])
                newStr = matcher.replaceAll("")
                val y5 = newStr.toInt()
                val x6 = listHW[2].trim().toInt()
                regex = Pattern.compile("\\s+")
                matcher = regex.matcher(listHW[3])
                newStr = matcher.replaceAll("")
                val y6 = newStr.toInt()
                val x7 = listHW[4].trim().toInt()
                regex = Pattern.compile("\\s+")
                matcher = regex.matcher(listHW[5])
                newStr = matcher.replaceAll("")
                val y7 = newStr.toInt()
                val x8 = listHW[6].trim().toInt()
                regex = Pattern.compile("\\s+")
                matcher = regex.matcher(listHW[7])
                newStr = matcher.replaceAll("")
                val y8 = newStr.toInt()

                // The first height_width value of a pair scales with screenHeight/1920 into the
                // height, and the second scales with screenWidth/1080 into the width, with integer
                // division. For example, on a 1080 by 2340 screen the pair (800,500) gives a
                // height of 2340*800/1920 = 975 and a width of 1080*500/1080 = 500.
                val dpHeight = (screenHeight * x5)/1920
                val dpWidth = (screenWidth * y5)/1080
                imageParams = RelativeLayout.LayoutParams(dpWidth, dpHeight)
                imageParams.leftMargin = 50
                imageParams.topMargin = 50
                imageParams.bottomMargin = -250
                imageParams.rightMargin = -250
                // The first axis value, scaled by screenHeight/1920, becomes the X translation,
                // and the second, scaled by screenWidth/1080, becomes Y. For example, (100,200) on
                // a 1080 by 2340 screen gives X = 121 (from 121.875, truncated) and Y = 200.
                val dpx1 = (screenHeight * x)/1920
                val dpy1 = (screenWidth * y)/1080

                image1.setX(dpx1.toFloat());
                image1.setY(dpy1.toFloat());
                image1.layoutParams = imageParams
                image1.scaleType = ImageView.ScaleType.MATRIX

                val dpHeight2 = (screenHeight * x6)/1920
                val dpWidth2 = (screenWidth * y6)/1080
                image2Params = RelativeLayout.LayoutParams(dpWidth2, dpHeight2)
                image2Params.leftMargin = 50
                image2Params.topMargin = 50
                image2Params.bottomMargin = -250
                image2Params.rightMargin = -250
                val dpx2 = (screenHeight * x2)/1920
                val dpy2 = (screenWidth * y2)/1080
                image2.setX(dpx2.toFloat());
                image2.setY(dpy2.toFloat());
                image2.layoutParams = image2Params
                image2.scaleType = ImageView.ScaleType.MATRIX

                val dpHeight3 = (screenHeight * x7)/1920
                val dpWidth3 = (screenWidth * y7)/1080
                image3Params = RelativeLayout.LayoutParams(dpWidth3, dpHeight3)
                image3Params.leftMargin = 50
                image3Params.topMargin = 50
                image3Params.bottomMargin = -250
                image3Params.rightMargin = -250
                val dpx3 = (screenHeight * x3)/1920
                val dpy3 = (screenWidth * y3)/1080
                Log.e("--> Check2", "${dpx3.toFloat()}, ${dpy3.toFloat()}")
                image3.setX(dpx3.toFloat());
                image3.setY(dpy3.toFloat());
                image3.layoutParams = image3Params
                image3.scaleType = ImageView.ScaleType.MATRIX

                val dpHeight4 = (screenHeight * x8)/1920
                val dpWidth4 = (screenWidth * y8)/1080
                image4Params = RelativeLayout.LayoutParams(dpWidth4, dpHeight4)
                image4Params.leftMargin = 50
                image4Params.topMargin = 50
                image4Params.bottomMargin = -250
                image4Params.rightMargin = -250
                val dpx4 = (screenHeight * x4)/1920
                val dpy4 = (screenWidth * y4)/1080
                image4.setX(dpx4.toFloat());
                image4.setY(dpy4.toFloat());
                image4.layoutParams = image4Params
                image4.scaleType = ImageView.ScaleType.MATRIX
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            Log.e("Item Count4", items.frame_count)
        } else if (items.frame_count.contains("3")) {
            image1.visibility = View.VISIBLE
            image2.visibility = View.VISIBLE
            image3.visibility = View.VISIBLE
            image4.visibility = View.GONE
            layoutThreeFrames(items, position)
            Log.e("Item Count3", items.frame_count)
        } else if (items.frame_count.contains("2")) {
            image1.visibility = View.VISIBLE
            image2.visibility = View.VISIBLE
            image3.visibility = View.GONE
            image4.visibility = View.GONE
            layoutTwoFrames(items, position)
        } else if (items.frame_count.contains("1")) {
            image1.visibility = View.VISIBLE
            image2.visibility = View.GONE
            image3.visibility = View.GONE
            image4.visibility = View.GONE
            layoutSingleFrame(items)
        }
    }

    /**
     * Lays out slot 1 alone from the first pair of each string. Here the parentheses are removed
     * from the whole string before it is split, so "(800,500)" becomes 800 and 500. There is no
     * try block, so any NumberFormatException reaches the caller.
     */
    fun layoutSingleFrame(items: FrameAttribute) {
        var x = 0
        var y = 0

        Log.e("Axis1",items.frame_axis)
        Log.e("HW1",items.frame_hight_width)

        var strHW = items.frame_hight_width
        var regex = Pattern.compile("[()]")
        var matcher = regex.matcher(strHW)
        var newStr = matcher.replaceAll("")
        var blocksHW = newStr.split(",")
        // The loop runs size-1 times and reads the same two entries every time. With fewer than
        // two comma-separated values the body never runs, x and y stay 0, and slot 1 gets a zero
        // size.
        for (i in 0 until blocksHW.size - 1) {
            // The first value is converted without trimming, so it must be a bare integer. The
            // second has all whitespace removed first.
            x = blocksHW[0].toInt()
            var yAlpha = blocksHW[1]
            regex = Pattern.compile("\\s+")
            matcher = regex.matcher(yAlpha)
            newStr = matcher.replaceAll("")
            y = newStr.toInt()
        }

        val str = items.frame_axis
        regex = Pattern.compile("[()]")
        matcher = regex.matcher(str)
        newStr = matcher.replaceAll("")
        val blocksAxis = newStr.split(",")
        var x1 = 0
        var y1 = 0
        for (i in 0 until blocksAxis.size - 1) {
            x1 = blocksAxis[0].toInt()
            var y1Alpha = blocksAxis[1]
            regex = Pattern.compile("\\s+")
            matcher = regex.matcher(y1Alpha)
            newStr = matcher.replaceAll("")
            y1 = newStr.toInt()
        }

        // The same scaling as the other layouts: for example, (800,500) on a 1080 by 2340 screen
        // gives a 500 by 975 px slot.
        val dpHeight2 = (screenHeight * x)/1920
        val dpWidth2 = (screenWidth * y)/1080
        imageParams = RelativeLayout.LayoutParams(dpWidth2, dpHeight2)
        imageParams.leftMargin = 50
        imageParams.topMargin = 50
        imageParams.bottomMargin = -250
        imageParams.rightMargin = -250
        val dpx = (screenHeight * x1)/1920
        val dpy = (screenWidth * y1)/1080
        image1.setX(dpx.toFloat());
        image1.setY(dpy.toFloat());
        image1.layoutParams = imageParams
        image1.scaleType = ImageView.ScaleType.MATRIX
    }

    /**
     * The two-slot form of the four-slot parse in applyFrameLayout. It needs at least four values
     * in each string, and it touches only slots 1 and 2.
     */
    fun layoutTwoFrames(items: FrameAttribute, position: Int) {
        try {
            val pos = position
            val list = ArrayList<String>()
            Log.e("Axis",frameList[pos].frame_axis)
            Log.e("HW",frameList[pos].frame_hight_width)

            val str = items.frame_axis
            val blocksAxis = str.split(",")
            for (i in blocksAxis) {
                var regex = Pattern.compile("[()]")
                val matcher = regex.matcher(i)
                val newStr = matcher.replaceAll("")
                val blocks = newStr.split(",")
                for (j in blocks) {
                    Log.e("Axis","" + j)
                    list.add(j)
                }
            }

            // Every value is parsed before any view changes. A bad number therefore leaves both
            // slots at their previous sizes and positions, while a list with fewer than four
            // entries throws IndexOutOfBoundsException, which is not caught.
            val x = list[0].trim().toInt()
            var regex = Pattern.compile("\\s+")
            var matcher = regex.matcher(list[1])
            var newStr = matcher.replaceAll("")
            var y = newStr.toInt()
            val x2 = list[2].trim().toInt()
            regex = Pattern.compile("\\s+")
            matcher = regex.matcher(list[3])
            newStr = matcher.replaceAll("")
            var y2 = newStr.toInt()

            val strHW = items.frame_hight_width
            val blocksHW = strHW.split(",")
            val listHW = ArrayList<String>()
            for (i in blocksHW) {
                var regex = Pattern.compile("[()]")
                val matcher = regex.matcher(i)
                val newStr = matcher.replaceAll("")
                val blocks = newStr.split(",")
                for (j in blocks) {
                    Log.e("HW","" + j)
                    listHW.add(j)
                }
            }

            val x3 = listHW[0].trim().toInt()
            regex = Pattern.compile("\\s+")
            matcher = regex.matcher(listHW[1])
            newStr = matcher.replaceAll("")
            val y3 = newStr.toInt()
            val x4 = listHW[2].trim().toInt()
            regex = Pattern.compile("\\s+")
            matcher = regex.matcher(listHW[3])
            newStr = matcher.replaceAll("")
            val y4 = newStr.toInt()

            Log.e("--> Check1", "$x, $y")
            Log.e("--> Check2", "$x2, $y2")

            val dpHeight = (screenHeight * x3)/1920
            val dpWidth = (screenWidth * y3)/1080
            imageParams = RelativeLayout.LayoutParams(dpWidth, dpHeight)
            imageParams.leftMargin = 50
            imageParams.topMargin = 50
            imageParams.bottomMargin = -250
            imageParams.rightMargin = -250
            val dpx = (screenHeight * x)/1920
            val dpy = (screenWidth * y)/1080
            Log.e("--> Check1", "${dpx.toFloat()}, ${dpy.toFloat()}")
            image1.setX(dpx.toFloat());
            image1.setY(dpy.toFloat());
            image1.layoutParams = imageParams
            image1.scaleType = ImageView.ScaleType.MATRIX

            val dpHeight2 = (screenHeight * x4)/1920
            val dpWidth2 = (screenWidth * y4)/1080
            image2Params = RelativeLayout.LayoutParams(dpWidth2, dpHeight2)
            image2Params.leftMargin = 50
            image2Params.topMargin = 50
            image2Params.bottomMargin = -250
            image2Params.rightMargin = -250
            val dpx2 = (screenHeight * x2)/1920
            val dpy2 = (screenWidth * y2)/1080
            Log.e("--> Check2", "${dpx2.toFloat()}, ${dpy2.toFloat()}")
            image2.setX(dpx2.toFloat());
            image2.setY(dpy2.toFloat());
            image2.layoutParams = image2Params
            image2.scaleType = ImageView.ScaleType.MATRIX

        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * The three-slot form of the same parse. It needs at least six values in each string and sets
     * slots 1 to 3, while applyFrameLayout has already hidden slot 4.
     */
    fun layoutThreeFrames(items: FrameAttribute, position: Int) {
        try {
            val pos = position
            Log.e("Axis3",frameList[pos].frame_axis)
            Log.e("HW3",frameList[pos].frame_hight_width)
            val list = ArrayList<String>()
            val str = items.frame_axis
            val blocksAxis = str.split(",")
            for (i in blocksAxis) {
                var regex = Pattern.compile("[()]")
                val matcher = regex.matcher(i)
                val newStr = matcher.replaceAll("")
                val blocks = newStr.split(",")
                for (j in blocks) {
                    Log.e("Axis","" + j)
                    list.add(j)
                }
            }

            // As in the other layouts, every value is parsed before any slot is modified, so a
            // NumberFormatException leaves all three slots untouched.
            val x = list[0].trim().toInt()
            var regex = Pattern.compile("\\s+")
            var matcher = regex.matcher(list[1])
            var newStr = matcher.replaceAll("")
            var y = newStr.toInt()
            val x2 = list[2].trim().toInt()
            regex = Pattern.compile("\\s+")
            matcher = regex.matcher(list[3])
            newStr = matcher.replaceAll("")
            var y2 = newStr.toInt()
            val x3 = list[4].trim().toInt()
            regex = Pattern.compile("\\s+")
            matcher = regex.matcher(list[5])
            newStr = matcher.replaceAll("")
            val y3 = newStr.toInt()

            val strHW = items.frame_hight_width
            val blocksHW = strHW.split(",")
            val listHW = ArrayList<String>()
            for (i in blocksHW) {
                var regex = Pattern.compile("[()]")
                val matcher = regex.matcher(i)
                val newStr = matcher.replaceAll("")
                val blocks = newStr.split(",")
                for (j in blocks) {
                    Log.e("HW","" + j)
                    listHW.add(j)
                }
            }

            val x4 = listHW[0].trim().toInt()
            regex = Pattern.compile("\\s+")
            matcher = regex.matcher(listHW[1])
            newStr = matcher.replaceAll("")
            var y4 = newStr.toInt()
            val x5 = listHW[2].trim().toInt()
            regex = Pattern.compile("\\s+")
            matcher = regex.matcher(listHW[3])
            newStr = matcher.replaceAll("")
            var y5 = newStr.toInt()
            val x6 = listHW[4].trim().toInt()
            regex = Pattern.compile("\\s+")
            matcher = regex.matcher(listHW[5])
            newStr = matcher.replaceAll("")
            val y6 = newStr.toInt()

            Log.e("--> Check1", "$x, $y")
            Log.e("--> Check2", "$x2, $y2")

            val dpHeight = (screenHeight * x4)/1920
            val dpWidth = (screenWidth * y4)/1080
            imageParams = RelativeLayout.LayoutParams(dpWidth, dpHeight)
            imageParams.leftMargin = 50
            imageParams.topMargin = 50
            imageParams.bottomMargin = -250
            imageParams.rightMargin = -250
            val dpx = (screenHeight * x)/1920
            val dpy = (screenWidth * y)/1080
            Log.e("--> Check1", "${dpx.toFloat()}, ${dpy.toFloat()}")
            image1.setX(dpx.toFloat());
            image1.setY(dpy.toFloat());
            image1.layoutParams = imageParams
            image1.scaleType = ImageView.ScaleType.MATRIX

            val dpHeight2 = (screenHeight * x5)/1920
            val dpWidth2 = (screenWidth * y5)/1080
            image2Params = RelativeLayout.LayoutParams(dpWidth2, dpHeight2)
            image2Params.leftMargin = 50
            image2Params.topMargin = 50
            image2Params.bottomMargin = -250
            image2Params.rightMargin = -250
            val dpx2 = (screenHeight * x2)/1920
            val dpy2 = (screenWidth * y2)/1080
            Log.e("--> Check2", "${dpx2.toFloat()}, ${dpy2.toFloat()}")
            image2.setX(dpx2.toFloat());
            image2.setY(dpy2.toFloat());
            image2.layoutParams = image2Params
            image2.scaleType = ImageView.ScaleType.MATRIX

            val dpHeight3 = (screenHeight * x6)/1920
            val dpWidth3 = (screenWidth * y6)/1080
            image3Params = RelativeLayout.LayoutParams(dpWidth3, dpHeight3)
            image3Params.leftMargin = 50
            image3Params.topMargin = 50
            image3Params.bottomMargin = -250
            image3Params.rightMargin = -250
            val dpx3 = (screenHeight * x3)/1920
            val dpy3 = (screenWidth * y3)/1080
            Log.e("--> Check2", "${dpx3.toFloat()}, ${dpy3.toFloat()}")
            image3.setX(dpx3.toFloat());
            image3.setY(dpy3.toFloat());
            image3.layoutParams = image3Params
            image3.scaleType = ImageView.ScaleType.MATRIX


        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * Shared gesture handler for the slots. code is used unchanged as the request code of the
     * gallery picker, and onActivityResult turns codes 1 to 4 into crop requests for slots 1 to 4.
     * Drag position comes from raw screen coordinates, while pinch spacing and angle use the
     * view-local pointer coordinates.
     */
    fun handleTouch(v: View, event: MotionEvent, code: Int) {
        val x = event.rawX
        val y = event.rawY

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                val currentTime = Calendar.getInstance().timeInMillis
                downTime = currentTime

                touchedParams = v.layoutParams as RelativeLayout.LayoutParams

                // Stores the finger's distance from the slot's current margins. Later moves
                // subtract it, so the slot does not jump to the finger's position.
                offsetX = x - touchedParams.leftMargin
                offsetY = y - touchedParams.topMargin
                touchMode = 1
            }
            MotionEvent.ACTION_UP -> {
                // A short tap opens the gallery picker
                val currentTime = Calendar.getInstance().timeInMillis
                // A press shorter than 200 ms counts as a tap, whether or not the finger moved.
                // Longer presses only end the drag.
                if (currentTime - downTime < 200) {
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

                    startActivityForResult(intent, code)
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // The two-finger mode starts only when the pointers are more than 10 px apart.
                // Closer pointers keep the current mode, but startRotation is still recorded.
                spacing = getSpacing(event)
                if (spacing > 10f) {
                    touchMode = 2
                }
                startRotation = getRotation(event)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                touchMode = 0
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchMode == 1) {
                    // The margins follow the finger minus the stored offset. For example, a down
                    // at raw x 400 on a slot with leftMargin 100 gives offsetX 300, so moving to x
                    // 450 sets leftMargin to 150.
                    lastX = x
                    lastY = y
                    touchedParams.leftMargin = (lastX - offsetX).toInt()
                    touchedParams.topMargin = (lastY - offsetY).toInt()
                    touchedParams.rightMargin = 0
                    touchedParams.bottomMargin = 0
                    // Right and bottom margins are recomputed from the new left and top margins
                    // and the slot's layout width and height on every move.
                    touchedParams.rightMargin = touchedParams.leftMargin + 5 * touchedParams.width
                    touchedParams.bottomMargin = touchedParams.topMargin + 10 * touchedParams.height
                    v.layoutParams = touchedParams
                } else if (touchMode == 2 && event.pointerCount == 2) {
                    // Rotation Event
                    rotationDelta = getRotation(event) - startRotation
                    // A two-finger move applies scaling, rotation and margins together. Lifting
                    // either pointer sets touchMode to 0, so the remaining finger does not drag
                    // the slot.
                    lastX = event.rawX
                    lastY = event.rawY

                    // Scaling Event
                    val newDistance = getSpacing(event)

                    if (newDistance > 10f) {
                        // The ratio is measured against the spacing at POINTER_DOWN and multiplied
                        // by the view's current scaleX. For example, a spacing of 200, a new
                        // distance of 220 and scaleX 1.0 give 1.1. Results of 0.6 or less are
                        // ignored, so the scale never drops to 0.6 or below.
                        val temp = newDistance / spacing * v.scaleX
                        if (temp > 0.6) {
                            scale = temp
                            v.scaleX = scale
                            v.scaleY = scale
                        }
                    }

                    // Rotation Event
                    v.animate().rotationBy(rotationDelta).setDuration(0).setInterpolator(LinearInterpolator()).start()

                    // Dragging
                    lastX = event.rawX
                    lastY = event.rawY

                    // In this mode the last accepted scale factor is added to both margins as
                    // pixels before they are converted to Int.
                    touchedParams.leftMargin = (lastX - offsetX + scale).toInt()
                    touchedParams.topMargin = (lastY - offsetY + scale).toInt()
                    touchedParams.rightMargin = 0
                    touchedParams.bottomMargin = 0
                    touchedParams.rightMargin = touchedParams.leftMargin + 5 * touchedParams.width
                    touchedParams.bottomMargin = touchedParams.topMargin + 10 * touchedParams.height

                    v.layoutParams = touchedParams
                }
                // Any move, in any mode and on any slot, switches all four slots to FIT_XY,
                // replacing the MATRIX type the layout methods set.
                image1.setScaleType(ImageView.ScaleType.FIT_XY)
                image2.setScaleType(ImageView.ScaleType.FIT_XY)
                image3.setScaleType(ImageView.ScaleType.FIT_XY)
                image4.setScaleType(ImageView.ScaleType.FIT_XY)
            }
        }
    }

    // Calculate the spacing between two touch pointers
    fun getSpacing(event: MotionEvent): Float {
        // Distance between the first two pointers in view-local coordinates. Both call sites
        // ensure at least two pointers are down. For example, pointers at (0,0) and (30,40) give
        // 50.
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    // Calculate the rotation
    fun getRotation(event: MotionEvent): Float {
        // The angle is measured from pointer 1 to pointer 0 using view-local coordinates.
        val deltaX = (event.getX(0) - event.getX(1)).toDouble()
        val deltaY = (event.getY(0) - event.getY(1)).toDouble()

        // atan2 returns an angle in the range -π to π, so the result lies between -180 and 180
        // degrees. For example, deltaX 100 and deltaY 100 give 45 degrees.
        val radians = atan2(deltaY, deltaX)
        val degrees = Math.toDegrees(radians)
        Log.e("Rotate: ", "" + degrees.toFloat())
        return degrees.toFloat()
    }

    /**
     * Renders a view into an ARGB bitmap and writes it as a PNG named after the current time in
     * milliseconds to Downloads/InstaStory. It uses MediaStore on Android Q and above and a direct
     * file below that. The watermark row keeps the visibility passed in, and nothing here restores
     * it.
     */
    @Throws(IOException::class)
    fun saveViewAsImage(context: Context, view: View, visibility: Int): File {
        // Edit mode is switched off for the capture and restored only after the write. If an
        // IOException interrupts the write, the layer stays out of edit mode.
        selectedView?.setInEdit(false)
        watermarkLayout?.visibility = visibility

        val name = System.currentTimeMillis().toString() + ".png"

        // The view must already be laid out. A width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable = view.background

        // The view's background is drawn first, or plain white if it has none, so transparent
        // areas of the view do not come out transparent in the PNG.
        if (bgDrawable != null)
            bgDrawable.draw(canvas)
        else
            canvas.drawColor(Color.WHITE)
        view.draw(canvas)

        var output: OutputStream? = null
        var file: File? = null
        var imageUri : Uri? = null

        // From Android Q, the MediaStore row is created first and written through the content
        // resolver. A null result from insert makes the !! throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()

            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name) // file's name
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png") // file's mime type
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_DOWNLOADS + File.separator + "InstaStory"
            ) // file's path inside Public directory
            imageUri = context.getContentResolver().insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                contentValues
            )
            output = context.getContentResolver().openOutputStream(imageUri!!)
        } else {
            val storageDirectory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .toString() + File.separator + "InstaStory"
            val directory = File(storageDirectory)
            if (!directory.exists())
                // mkdir creates only the last folder, so this relies on the public Downloads
                // directory already existing.
                directory.mkdir()
            file = File(storageDirectory, name)
            output = FileOutputStream(file)
        }

        // Quality 100 is passed, though PNG is lossless and ignores the value. The stream is
        // flushed and closed before the media scan and the return.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        output!!.flush()
        output.close()

        selectedView?.setInEdit(true)

        // file is set only on the pre-Q branch. There the new file is passed to the media scanner
        // so it appears in galleries.
        if (file != null) {
            // For API < 29
            MediaScannerConnection.scanFile(
                context, arrayOf(file.toString()), null, null
            )

            imageUri = Uri.fromFile(file)

        }
        return file ?: File(UriPathUtils.getDataColumn(context, imageUri, null, null)!!) // On API 29+, the path of the MediaStore row
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
    /**
     * Runs a two-stage flow: picker results for codes 1 to 4 go to startCrop with codes 110 to
     * 113. The crop screen's result comes back with that code, and its data URI is shown in the
     * matching slot. Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // data must be present on RESULT_OK, or the !! throws. The picked URI goes to the
                // crop step as it is.
                1 -> {
                    imageUri = data!!.data
                    startCrop(110, data!!.data!!)
                }
                2 -> {
                    imageUri = data!!.data
                    startCrop(111, data!!.data!!)
                }
                3 -> {
                    imageUri = data!!.data
                    startCrop(112, data!!.data!!)
                }
                4 -> {
                    imageUri = data!!.data
                    startCrop(113, data!!.data!!)
                }
                else -> {
                    try {
                        imageUri = data!!.data
                        val screenWidth = getResources().getDimensionPixelSize(R.dimen._130sdp);
                        val screenHeight = getResources().getDimensionPixelSize(R.dimen._230sdp);

                        // A crop result without a data URI leaves every slot unchanged.
                        if (imageUri != null) {
                            // Codes 110 to 112 go to slots 1 to 3. Every other code, including 113
                            // and any unexpected code, goes to slot 4.
                            when (requestCode) {
                                110 -> {
                                    image1.setScaleType(ImageView.ScaleType.FIT_XY)
                                    image1.setImageURI(imageUri)
                                }
                                111 -> {
                                    image2.setScaleType(ImageView.ScaleType.FIT_XY)
                                    image2.setImageURI(imageUri)
                                }
                                112 -> {
                                    image3.setScaleType(ImageView.ScaleType.FIT_XY)
                                    image3.setImageURI(imageUri)
                                }
                                else -> {
                                    image4.setScaleType(ImageView.ScaleType.FIT_XY)
                                    image4.setImageURI(imageUri)
                                }
                            }
                        }
                    } catch (e: Resources.NotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }



    }

    /**
     * Handles the toolbar's back arrow the same way as the system back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Rebuilds the slots for the chosen frame, starts loading its overlay and collapses the sheet.
     * The position argument is not stored, so the position field keeps the launch index.
     */
    override fun onFrameClick(items: FrameAttribute, position: Int) {
        Log.e("Item Count", items.frame_count)
        applyFrameLayout(items)
        val imageURL = "http://covers.example/$categoryPath${items.frame_blank_frame}"

        val multiTransform = Glide.with(applicationContext).load(imageURL).dontAnimate().placeholder(placeholder1)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        multiTransform.into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                val drawable = resource
                overlayView.setBackground(drawable)
            }

        })

        // The sheet collapses right away, before the overlay image has arrived.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)

    }

    /**
     * Turns the picked URI into a file path and launches the crop screen with it as "cropUri",
     * along with the request code as "req_code". The crop screen is started for result with the
     * same code, which onActivityResult maps to a slot. Any URI form not handled below leaves the
     * path null, and null is passed on.
     */
    fun startCrop(code: Int, uri: Uri) {
        val auto_start = Intent(applicationContext, CropImage_Story_Activity::class.java)

        val someUri = uri
        val context = applicationContext
        var filePath: String? = null

        val isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, someUri)) {

            // ExternalStorageProvider
            if ("com.android.externalstorage.documents" == someUri.authority) {
                // A document id such as "primary:DCIM/a.jpg" splits into the volume type and the
                // relative path. Only the primary volume gets a path, which is built under the
                // external storage root.
                val docId = DocumentsContract.getDocumentId(someUri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]

                if ("primary".equals(type, ignoreCase = true)) {
                    filePath = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if ("com.android.providers.downloads.documents" == someUri.authority) {

                // The document id must be numeric, because Long.valueOf throws
                // NumberFormatException otherwise. The id is appended to the public downloads URI
                // and looked up through UriPathUtils.
                val id = DocumentsContract.getDocumentId(someUri)
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(id)
                )

                filePath = UriPathUtils.getDataColumn(context, contentUri, null, null)
            } else if ("com.android.providers.media.documents" == someUri.authority) {
                val docId = DocumentsContract.getDocumentId(someUri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]

                var contentUri: Uri? = null
                // The type prefix chooses the media table. Any other type leaves contentUri null,
                // and that null is passed to getDataColumn.
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                // Selects the media row whose _id equals the part of the document id after the
                // colon.
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])

                filePath = UriPathUtils.getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(someUri.scheme, ignoreCase = true)) {

            // Return the remote address
            if ("com.google.android.apps.photos.content" == someUri.authority)
                // For this authority the path is the URI's last segment, not a file path read from
                // a provider.
                filePath = someUri.lastPathSegment
            else {
                val projection = arrayOf("_data")
                var path: String? = null
                var cursor: Cursor? = null
                try {
                    // Reads the "_data" column of the first row. An empty cursor leaves the path
                    // null, and the finally block closes the cursor on every path out of the
                    // query.
                    cursor = context.contentResolver.query(someUri, projection, null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        path = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                    }
                } finally {
                    cursor?.close()
                }
                filePath = path
            }

        } else if ("file".equals(someUri.scheme, ignoreCase = true)) {
            filePath = someUri.path
        }

        // The crop screen reads the path and the request code from these extras.
        auto_start.putExtra("cropUri", filePath)
        auto_start.putExtra("req_code", code);
        startActivityForResult(auto_start, code)



    }

    /**
     * Registered on the bottom sheet in onCreate. Both callbacks are empty, so sheet movement runs
     * no activity code.
     */
    class InstaStoryBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {}

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
}

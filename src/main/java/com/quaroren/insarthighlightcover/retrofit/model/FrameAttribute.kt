/*
 * Seven string fields, all empty by default, with hand-written Parcelable support: writeToParcel()
 * writes them in declaration order and the Parcel constructor reads them back in that same order,
 * so adding, removing or reordering a field must change both together. Android rebuilds instances
 * and arrays through the CREATOR companion.
 */
package com.quaroren.insarthighlightcover.retrofit.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One story frame of the `"Json"` list: its slot count, the slots' positions ("(x, y)" pairs) and
 * sizes, and the frame and demo images. Parcelable, so a list of them goes to the story editor.
 */
@Keep
class FrameAttribute() : Parcelable {
    var frame_id: String = ""
    var frame_count: String = ""
    var frame_blank_frame: String = ""
    var frame_demo_frame: String = ""
    var frame_axis: String = ""
    var frame_hight_width: String = ""
    var frame_tags: String = ""

    constructor(parcel: Parcel) : this() {
        // readString() may give null, which !! turns into an exception; the fields are non-null,
        // so a Parcel written by writeToParcel() always reads back.
        frame_id = parcel.readString()!!
        frame_count = parcel.readString()!!
        frame_blank_frame = parcel.readString()!!
        frame_demo_frame = parcel.readString()!!
        frame_axis = parcel.readString()!!
        frame_hight_width = parcel.readString()!!
        frame_tags = parcel.readString()!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(frame_id)
        dest.writeString(frame_count)
        dest.writeString(frame_blank_frame)
        dest.writeString(frame_demo_frame)
        dest.writeString(frame_axis)
        dest.writeString(frame_hight_width)
        dest.writeString(frame_tags)
    }

    /**
     * No file descriptors are written, so no flags.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FrameAttribute> {
        override fun createFromParcel(parcel: Parcel): FrameAttribute = FrameAttribute(parcel)

        override fun newArray(size: Int): Array<FrameAttribute?> = arrayOfNulls(size)
    }
}

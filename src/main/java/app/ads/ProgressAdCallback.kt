package app.ads

/**
 * Dismissal and show failure both close the dialog and release the caller.
 */
class ProgressAdCallback(val progressDialog: com.kaopiz.kprogresshud.e_2, val listener: AdUnitIds.ActionCallback) : y2.i_2() {
    override fun a() {
        progressDialog.a()
        listener.onAdFinished()
    }
    override fun b(adError: com.google.android.gms.ads.a_2) {
        progressDialog.a()
        listener.onAdFinished()
    }
    override fun d(){}
    override fun c(){}
}

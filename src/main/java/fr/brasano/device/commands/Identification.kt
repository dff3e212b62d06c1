package fr.brasano.device.commands

/**
 * For example, serial 7 gives "0007" and serial 123456 gives "3456". An empty mOptionning drops
 * the "/" segment, as in "TYPE-REV 0007".
 */
data class Identification(private val mSerialNumber: Number, private val mOptionning: String, private val mProductType: String, private val mRevision: String) {

    // The serial number is zero-padded and cut to its last four digits
    val label = if (mOptionning == "") {
        "$mProductType-$mRevision ${"0000$mSerialNumber".substring(("0000$mSerialNumber").length - 4)}"
    } else {
        "$mProductType/$mOptionning-$mRevision ${"0000$mSerialNumber".substring(("0000$mSerialNumber").length - 4)}"
    }

    companion object
}

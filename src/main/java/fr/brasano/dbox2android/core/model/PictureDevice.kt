/*
 * Maps a picture path to a row in "pictureDevices", with an optional owning Device held in the
 * picture_device foreign column.
 */
package fr.brasano.dbox2android.core.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

/** A picture attached to a [Device].  */
@DatabaseTable(tableName = "pictureDevices")
class PictureDevice(
    path: String,
) : Picture(path), Serializable {

    /**
     * ORMLite needs this no-argument constructor.
     */
    constructor() : this("")

    @DatabaseField(columnName = "picture_device", foreign = true)
    var device: Device? = null

    /**
     * Equality and hash use only the path. Two pictures with the same path are equal whatever
     * their device, and a set keeps just one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PictureDevice) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }
}

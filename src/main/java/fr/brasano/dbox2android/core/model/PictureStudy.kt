/*
 * Maps a picture path to a row in "pictureStudies", with an optional owning Study held in the
 * picture_study foreign column.
 */
package fr.brasano.dbox2android.core.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

/** A picture attached to a [Study].  */
@DatabaseTable(tableName = "pictureStudies")
class PictureStudy(
    path: String,
) : Picture(path), Serializable {

    /**
     * ORMLite needs this no-argument constructor.
     */
    constructor() : this("")

    @DatabaseField(columnName = "picture_study", foreign = true)
    var study: Study? = null

    /**
     * Equality and hash use only the path. Two pictures with the same path are equal whatever
     * their study, and a set keeps just one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PictureStudy) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }
}

/*
 * Shows one Picture as a list cell: bind stores the Picture and loads a resized thumbnail of its
 * file into the image view with Picasso. Tapping the thumbnail opens a dialog with the full image
 * on a black background. Tapping the delete button posts an EventPictureSelected carrying the
 * stored Picture on the shared bus. Both handlers read the Picture saved by bind, so bind must
 * have run first.
 */
package fr.brasano.dbox2android.core.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;

import fr.brasano.dbox2android.R;
import fr.brasano.dbox2android.core.bus.EventBus;
import fr.brasano.dbox2android.core.event.EventPictureSelected;
import fr.brasano.dbox2android.core.model.Picture;

import io.nlopez.smartadapters.views.BindableLinearLayout;

import java.io.File;

public final class PictureCell extends BindableLinearLayout<Picture> {
    private final Context mContext;

    @BindView(R.id.CellPicture_ImageView_Picture)
    public ImageView mImageViewPicture;

    /**
     * Null until the first bind; replaced on each rebind so clicks act on the picture now shown.
     */
    private Picture mPicture;

    public PictureCell(final Context poContext) {
        super(poContext);
        mContext = poContext;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        ButterKnife.bind(this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @OnClick(R.id.CellPicture_ImageButton_DeletePicture)
    public final void onViewDeletePictureClicked() {
        if (mPicture == null) {
            // A delete tap before any bind fails here with an explicit NullPointerException
            // instead of posting an event with no picture.
            throw new NullPointerException();
        }
        EventBus.INSTANCE.post(new EventPictureSelected(mPicture));
    }

    @OnClick(R.id.CellPicture_ImageView_Picture)
    public final void onPictureClicked() {
        MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(R.layout.layout_picture, false).backgroundColor(ContextCompat.getColor(mContext, R.color.black)).build();
        // This assert is checked only when assertions are enabled; otherwise a missing custom view
        // fails on the next line.
        assert dialog.getCustomView() != null;
        ImageView imageViewPicture = dialog.getCustomView().findViewById(R.id.LayoutPicture_ImageView_Picture);
        // The full file is loaded without resizing, unlike the thumbnail in bind.
        Picasso.with(mContext).load(new File(mPicture.getPath())).into(imageViewPicture);
        dialog.show();
    }

    @Override
    public final int getOrientation() {
        return LinearLayout.VERTICAL;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_cell_picture;
    }

    @Override
    public void bind(final Picture poPicture) {
        mPicture = poPicture;
        // The same dimension resource gives both width and height, so the thumbnail is resized to
        // square dimensions.
        Picasso.with(mContext).load(new File(mPicture.getPath())).resizeDimen(R.dimen.resize_picture, R.dimen.resize_picture).into(mImageViewPicture);
    }

    public final ImageView getMImageViewPicture() {
        return mImageViewPicture;
    }

    public final void setMImageViewPicture(ImageView mImageViewPicture) {
        this.mImageViewPicture = mImageViewPicture;
    }
}

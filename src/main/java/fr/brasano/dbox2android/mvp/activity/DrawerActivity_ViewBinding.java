/*
 * Binds a DrawerActivity's drawer layout and navigation view from a given root to its public
 * fields, and clears both on unbind. Each lookup throws if its id is missing under the root or has
 * a different type.
 */
package fr.brasano.dbox2android.mvp.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.brasano.dbox2android.R;

public final class DrawerActivity_ViewBinding implements Unbinder
{
    private DrawerActivity target;

    /**
     * Constructeur.
     */
    public DrawerActivity_ViewBinding(DrawerActivity poTarget, View poView)
    {
        this.target = poTarget;
        poTarget.mDrawerLayout =
            Utils.findRequiredViewAsType(poView, R.id.DrawerActivity_DrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);

        poTarget.mNavigationView =
            Utils.findRequiredViewAsType(poView, R.id.DrawerActivity_Navigation, "field 'mNavigationView'", NavigationView.class);
    } // DrawerActivity_ViewBinding()

    /**
     * Dé-initialiser les références.
     */
    @Override
    public void unbind()
    {
        DrawerActivity loTarget = this.target;

        // A second unbind fails here, because target was already set to null by the first.
        if (loTarget == null)
           throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        loTarget.mDrawerLayout = null;
        loTarget.mNavigationView = null;
    } // unbind()

} // class DrawerActivity_ViewBinding

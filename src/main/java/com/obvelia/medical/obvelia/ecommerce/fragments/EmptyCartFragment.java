/*
 * Shows an empty-cart screen with a button that leads back to shopping. onCreateView binds the
 * layout, applies a font from the app's assets to the three texts and wires the button. The button
 * clears the whole back stack, then replaces the container with either the last book's description
 * or the book list. The shown flag wraps show and dismiss, so a second show while the dialog is up
 * does nothing.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.R;

public class EmptyCartFragment extends DialogFragment {

    Unbinder unbinder = null;
    Typeface font1;

    @BindView(R.id.no_items_Cart_textView)
    TextView startShoping;

    @BindView(R.id.heading1)
    TextView heading1;

    @BindView(R.id.textView3)
    TextView textView3;
    private boolean shown;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        // Hides the shared wait indicator and records 5 as Ecommerce's fragment number.
        Ecommerce.progressBarWait.setVisibility(View.GONE);
        Ecommerce.fragmentNumber = 5;

        View view = inflater.inflate(R.layout.no_items_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Font loading and button wiring share one try block, so if the font asset can't be loaded
        // the button gets no listener.
        try{

            font1 = Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf");

            textView3.setTypeface(font1);
            heading1.setTypeface(font1);
            startShoping.setTypeface(font1);

            startShoping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction();
                    // A non-null bookSearch in BookDiscriptionFragment sends the user back to that
                    // book's description page.
                    android.support.v4.app.Fragment fragment = BookDiscriptionFragment.bookSearch != null ? new BookDiscriptionFragment() : new Book_First_Page();// no book seen yet: the book list
                    try {
                        // Popping to the first entry, inclusive, removes every back-stack entry,
                        // so back from the new screen does not return to the cart.
                        if (fragmentManager.getBackStackEntryCount() > 0) {
                            FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(0);
                            fragmentManager.popBackStack(backStackEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        // The replacement is not added to the back stack, so the new fragment
                        // becomes the root of the container; exceptions thrown by the transaction
                        // are caught and ignored.
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, fragment, fragment.getClass().getName());
                        fragmentTransaction.commit();
                    } catch (IllegalStateException | IllegalArgumentException | NullPointerException e) {
                    } catch (Exception e) {
                    }
                }
            });

        }catch(Exception e){

        }

        return view;
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * Calls the framework show only while the dialog is not shown; the int variant below returns
     * -1 when it skips.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if (!shown) {
            shown = true;
            return super.show(transaction, tag);
        }
        return -1;
    }

    /**
     * Each dismiss path clears the flag after the framework call, so a later show works again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        shown = false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        shown = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }


}

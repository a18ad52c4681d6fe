/*
 * Drives the shop search screen: the toolbar field shows locally stored recent searches for short
 * input, and fetches related suggestions through EcomHelper once the text is longer than three
 * characters. Pressing the keyboard action runs the full search if the device is connected.
 * searchString holds the last query acted on so repeats are skipped, and flag lets a short query
 * reload the recent list only after a touch or a suggestion request has set it to 0. Views and
 * handlers are wired by Search_ViewBinding, and the shown flag makes repeated show calls no-ops
 * until dismissal.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerceSearches;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.ecommerce.adapters.BookSearchListAdapter;
import com.obvelia.medical.obvelia.model.BookSearch;

import java.util.HashMap;

public class Search extends DialogFragment {


    @BindView(R.id.toolbar_search_back)
    ImageView back;
    @BindView(R.id.toolbar_search_editText)
    EditText editText;
    @BindView(R.id.toolbar_search_cancel)
    LinearLayout cancel;
    @BindView(R.id.toolbar_search_list_view)
    ListView listView;

    Unbinder unbinder = null;

    FragmentManager fragmentManager;

    EcomHelper ecomHelper;



    DatabaseHandler db;
    DatabaseHandlerEcommerce dhe;
    DatabaseHandlerEcommerceSearches databaseHandlerEcommerceSearches;

    String aes;
    SharedPreferences sharedPreferences;

    int searchType = 1;

    /**
     * Set to 0 by a touch or a suggestion request, and set back to 1 the first time short text is
     * then handled, so recents reload once per switch from long to short input.
     */
    int flag = 1;
    /**
     * Starts as "a", so touching an empty field loads recents ("" differs from "a"), while
     * touching a field holding exactly "a" does not.
     */
    public String searchString = "a";

    private boolean shown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.search, container, false);
        unbinder = ButterKnife.bind(this, v);

        // Hides the activity's shared footer while searching.
        Ecommerce.footer.setVisibility(View.GONE);

        Ecommerce.fragmentNumber = 9;

        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");


        fragmentManager = getFragmentManager();
        ecomHelper = new EcomHelper();

        db = new DatabaseHandler(getContext());
        dhe = new DatabaseHandlerEcommerce();
        databaseHandlerEcommerceSearches = new DatabaseHandlerEcommerceSearches();

        // Kept hidden until recents or suggestions are available.
        listView.setVisibility(View.GONE);

        return v;
    }

    // On Clicking Back Button on Toolbar of Search
    @OnClick(R.id.toolbar_search_back)
    void onBack() {
        getActivity().onBackPressed();
    }

    /**
     * Returns false so the touch is not consumed and the field still takes focus and places the
     * cursor.
     */
    @OnTouch(R.id.toolbar_search_editText)
    public boolean OnClickEditText() {

        cancel.setVisibility(View.VISIBLE);

        flag = 0;
        String search = editText.getText().toString();
        // Only input shorter than 3 characters that differs from the last handled query loads
        // recents; for example "ab" after "abcd" does, "abc" does not.
        if (search.length() < 3 && !searchString.equals(search)) {


            searchString = search;
            HashMap<Integer, BookSearch> recentSearches = getEcomSearches();


            if (recentSearches.size() > 0) {
                listView.setAdapter(new BookSearchListAdapter(recentSearches, "", fragmentManager));

                listView.setVisibility(View.VISIBLE);
            } else {
                // Hidden with INVISIBLE rather than GONE, so it keeps its layout space.
                listView.setVisibility(View.INVISIBLE);
            }
        }


        return false;
    }

    @OnClick(R.id.toolbar_search_cancel)
    public void clickCancel() {

        // Clearing the text fires the change callbacks, which can bring back the recent list.
        editText.setText("");
        Ecommerce.hideKeyboard(getContext());

        editText.clearFocus();
        getView().clearFocus();

    }


    /**
     * Runs on every text change through the binding, and registers a TextWatcher whose callbacks
     * do the filtering.
     */
    @OnTextChanged(R.id.toolbar_search_editText)
    public void textChanged() {


        editText.getText().toString();

        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.length() < 3) {
                    if (flag == 0) {
                        flag = 1;


                        if (!searchString.equals(s.toString())) {
                            searchString = s.toString();
                            HashMap<Integer, BookSearch> recentSearches = getEcomSearches();

                            if (recentSearches != null && recentSearches.size() > 0) {
                                listView.setAdapter(new BookSearchListAdapter(recentSearches, "", fragmentManager));
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                listView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count,
                                          int after) {
            }


            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {


                String search = s.toString();
                // Only 4 or more characters fetch suggestions; exactly 3 falls to the
                // recent-search branch. Example: typing "abcd" fetches suggestions and sets flag
                // to 0, then deleting to "abc" sets flag to 1 and reloads recents.
                if (s.toString().length() > 3) {

                    if (!searchString.equals(search)) {
                        searchString = search;

                        // At 15 characters or more no request is made, but searchString and flag
                        // are still updated.
                        if (searchString.length() < 15)
                            ecomHelper.getRelatedSearch(getContext(), search, db, dhe, fragmentManager, listView, aes);
                        flag = 0;
                    }
                } else {
                    if (flag == 0) {
                        flag = 1;

                        if (!searchString.equals(search)) {
                            searchString = search;

                            HashMap<Integer, BookSearch> recentSearches = getEcomSearches();

                            if (recentSearches.size() > 0) {
                                listView.setAdapter(new BookSearchListAdapter(recentSearches, "", fragmentManager));
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                listView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

            }
        });
    }


    /**
     * Returns every stored search, keyed by an integer.
     */
    HashMap<Integer, BookSearch> getEcomSearches() {
        return databaseHandlerEcommerceSearches.getAllEcommSearchData(db);
    }


    @OnEditorAction(R.id.toolbar_search_editText)
    public boolean editorAction() {

        String q = editText.getText().toString();

        // The connection is checked first; offline it only shows a toast.
        if (Connectivity.isConnected(getContext())) {
            ecomHelper.search(q, getContext(), fragmentManager, aes);


        } else {
            Toast.makeText(getContext(), "No Internet Connection Found !", Toast.LENGTH_SHORT).show();
        }

        // Returns true to consume the editor action, so the keyboard's default action is not also
        // performed.
        return true;
    }



    public boolean isShown() {
        return shown;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Ignores the call while already shown, which prevents adding the dialog twice.
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
       // Returned as -1 when show is skipped.
       int backStackId=-1;
        if (!shown) {
            shown = true;
          backStackId=  super.show(transaction, tag);

        }
        return backStackId;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reset after the superclass dismisses, so the dialog can be shown again.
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

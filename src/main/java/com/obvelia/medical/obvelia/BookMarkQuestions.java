/*
 * When created, this activity places a new BookMarkedQuestionsFirstFragment into
 * bookMarked_framelayout, replacing any fragment already there.
 */
package com.obvelia.medical.obvelia;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragment.BookMarkedQuestionsFirstFragment;

// bookmarked questions: hosts the bookmarked list (and the question pages it opens) in bookMarked_framelayout
public class BookMarkQuestions extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark_questions);
        firstFunction();
    }

    public void firstFunction() {
        try {
            BookMarkedQuestionsFirstFragment fragment = new BookMarkedQuestionsFirstFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The class name is used as the tag, so findFragmentByTag can find this fragment
            // later.
            fragmentTransaction.replace(R.id.bookMarked_framelayout, fragment, fragment.getClass().getName());
            // A commit that throws, for example after state has been saved, is ignored and leaves
            // the container empty.
            fragmentTransaction.commit();
        } catch (IllegalArgumentException ex) {

        } catch (IllegalStateException ex) {

        } catch (Exception ex) {

        }
    }
}

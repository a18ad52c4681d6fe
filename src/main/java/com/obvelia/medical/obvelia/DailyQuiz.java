/*
 * Hosts the daily quiz screens in daily_quiz_framelayout. With a non-empty quizId extra, it opens
 * the single-quiz fragment directly and fills in its user and quiz from the local database, using
 * the stored key, before committing. Without one, it shows the quiz list fragment.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerQuiz;
import com.obvelia.medical.obvelia.dailyQuiz.DailyQuizFirstFragment;
import com.obvelia.medical.obvelia.dailyQuiz.DailyQuizSecondFragment;

//parent activity for the daily quiz list, or for one quiz when started with extra quizId
public class DailyQuiz extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quiz);
        firstFunction();
    }

    public void firstFunction() {
        try {
            String quizId = getIntent().getStringExtra("quizId");
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The extra is read as a String, and both null and "" lead to the list.
            if (quizId != null && !"".equals(quizId)) {
                DatabaseHandler databaseHandler = new DatabaseHandler(getApplicationContext());
                String aes = getSharedPreferences("fmt", Context.MODE_PRIVATE).getString("AESKey", "");
                DailyQuizSecondFragment fragment = new DailyQuizSecondFragment();
                // Example: "12" opens quiz 12. "abc" makes parseInt throw NumberFormatException,
                // which the last catch ignores, so nothing is committed and the frame stays empty.
                fragment.quizId = Integer.parseInt(quizId);
                fragment.user = new DataHandlerUser().getUser(databaseHandler, aes);
                // Reads the quizId set two lines up, so these assignments must stay in this order.
                fragment.quiz = new DatabaseHandlerQuiz().getQuiz(fragment.quizId, databaseHandler, aes);
                // The class name serves as the fragment tag, as it does in the list branch.
                fragmentTransaction.replace(R.id.daily_quiz_framelayout, fragment, fragment.getClass().getName());
            } else {
                DailyQuizFirstFragment fragment = new DailyQuizFirstFragment();
                fragmentTransaction.replace(R.id.daily_quiz_framelayout, fragment, fragment.getClass().getName());
            }
            fragmentTransaction.commit();
        } catch (IllegalArgumentException ex) {

        } catch (IllegalStateException ex) {

        } catch (Exception ex) {

        }
    }
}

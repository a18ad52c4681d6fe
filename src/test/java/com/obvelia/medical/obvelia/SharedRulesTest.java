/*
 * Checks three rules that the screen tests depend on. An encrypted login request made through
 * HelperVolley is answered by TestBackend, and its encrypted fields decrypt with the stored
 * session key and with no other key. A user whose fields are built in the encrypted form is saved
 * with DataHandlerUser, decrypted on read, and copied into preferences. For each listed table,
 * SQLite's column order matches the key array in Constant.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.model.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules every job rests on: the wire encryption, the user row, and the tables' column order. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void encryptedRequestIsReadByTheStandInAndItsFieldsReadBack() {
        TestBackend.start();
        Context context = RuntimeEnvironment.getApplication();
        // A new random session key is made for this test and stored under AESKey in the "fmt"
        // preferences before the request is sent.
        String aes = CommonForVolley.GenerateRendomKey();
        context.getSharedPreferences("fmt", Context.MODE_PRIVATE).edit().putString("AESKey", aes).commit();
        // A one-element array gives the anonymous callback somewhere to write its result. An error
        // stores an empty object, so the wait ends and the status check fails rather than timing
        // out.
        final JSONObject[] reply = new JSONObject[1];
        new HelperVolley(new IResult() {
            public void notifySuccess(String requestType, JSONObject response) {
                reply[0] = response;
            }

            public void notifyError(String requestType, VolleyError error) {
                reply[0] = new JSONObject();
            }
        }, context).postDataVolleyParamsEncrypted("login",
                "name=&email=asha.verma@example.com&password=asha123&socialLogin=0&appName=" + Constant.appName,
                null, context, "https://medical.obvelia.com/api/app/v2/login.php?");
        // The reply arrives on another path, so the wait polls until either callback has run.
        TestBackend.await(() -> reply[0] != null);

        assertEquals("1", reply[0].optString("status"));
        assertEquals("Asha Verma", CommonForVolley.GetData(reply[0].optString("fullname"), aes));
        // With any other random key the same field decrypts to null, so a reply cannot be read
        // without the key stored for this session.
        assertNull(CommonForVolley.GetData(reply[0].optString("fullname"), CommonForVolley.GenerateRendomKey()));
    }

    @Test
    public void savedUserIsReadBackAndSignedIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("fmt", Context.MODE_PRIVATE);
        String aes = CommonForVolley.GenerateRendomKey();
        prefs.edit().putString("AESKey", aes).commit();
        // The email field is built in the form DataHandlerUser reads: a random key, an IV, the
        // email encrypted under the session key, then the first 10 characters of the session key
        // encrypted under the random key.
        String iv = CommonForVolley.GenerateIVKey();
        String random = CommonForVolley.GenerateRendomKey();
        User user = new User();
        user.setId(7);
        user.setEmail(random + iv + CommonForVolley.encrypt(aes, iv, "a@example.com")
                + CommonForVolley.encrypt(random, iv, aes).substring(0, 10));
        user.setFullName(user.getEmail());
        user.setPhone("98765");
        user.setPrepCash(40);
        user.setCourseId(2);
        DatabaseHandler db = new DatabaseHandler(context);
        // insertUser gets the preferences as well as the database, which is where the user id and
        // email checked below come from.
        new DataHandlerUser().insertUser(user, db, prefs, 1);

        User read = new DataHandlerUser().getUser(db, aes);
        assertEquals("a@example.com", read.getEmail());
        assertEquals(2, read.getCourseId());
        // The preferences hold the id and the decrypted email, so they can be read there without
        // the session key.
        assertEquals(7, prefs.getInt("userId", 0));
        assertEquals("a@example.com", prefs.getString("userEmail", ""));
    }

    @Test
    public void createStatementsHoldTheColumnsInTheOrderTheCursorsRead() {
        SQLiteDatabase db = new DatabaseHandler(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // Each entry pairs a table name with the Constant key array that is read for it.
        Object[][] tables = {
                {Constant.userTable, Constant.userTableKeys},
                {"dashBaordCourseTitle", Constant.dashBoardCourseTitleKeys},
                {"dashBoardValues", Constant.dashBaordCourseValuesKeys},
                {"packages", Constant.packagesTableKeys},
                {"blog", Constant.blogTableNameKeys},
                {"book", Constant.booksTableNameKeys},
                {Constant.addToCartBookTable, Constant.addToCartBookKeys},
                {Constant.cartItemsEcomTable, Constant.cartItemEcomTableKeys},
                {"solutionsTest", Constant.solutionTestTableKeys},
                {"prepareBody", Constant.prepareBodyKeys},
        };
        for (Object[] table : tables) {
            List<String> columns = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + table[0] + ")", null);
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(1));
            }
            cursor.close();
            // The table name is the failure message, so a mismatch names the table whose order
            // drifted.
            assertArrayEquals((String) table[0], (String[]) table[1], columns.toArray(new String[0]));
        }
    }
}

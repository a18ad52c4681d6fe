/*
 * A single switch on identifier turns a notification action into an Intent for the matching
 * screen. domainValue is a comma-separated string whose fields, mostly the first, supply ids and
 * titles. Several cases also write static fields on the target classes before the screen opens, so
 * some data travels outside the Intent. When outside is 0 the screen is started at once and null
 * is returned; otherwise the built Intent is returned for the caller to launch.
 */
package com.obvelia.medical.obvelia.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DailyQuiz;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.MCQBankTakeTest;
import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.ReferAndEarn;
import com.obvelia.medical.obvelia.Srp;
import com.obvelia.medical.obvelia.Util.Config;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.WebView;
import com.obvelia.medical.obvelia.YouTubeActivity;
import com.obvelia.medical.obvelia.blog.Blog;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.TakeTest;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;
import com.obvelia.medical.obvelia.testSeries.Analysis;
import com.obvelia.medical.obvelia.video.adapter.InfoFragment;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;

// Maps a notification action to the screen it opens; starts it directly or returns the intent.
@SuppressWarnings("ALL")
public class NotificationHelper
{

    /**
     * When 1, directly started intents get FLAG_ACTIVITY_NEW_TASK, which Android requires when
     * context is not an Activity. It is not added to returned intents, except in VideoStart.
     */
    public int outsideIntent =0;

    /**
     * Returns null when the screen was started here or identifier matches no case. A null
     * identifier throws NullPointerException at the switch, and any case that splits domainValue
     * throws on a null domainValue.
     */
    public Intent nextIntent(String identifier, String domain, String domainValue, Context context, String aesKey,int outside)
    {


        Intent returnIntent = null ;

        switch (identifier)
        {

            case "BooksListViewController" :


                // Resets to an empty book id so the store opens on its list rather than a book
                // left from an earlier call.
                Ecommerce.ecommerceDirect = "";
                Intent bookListIntent = new Intent(context,Ecommerce.class);
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        bookListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(bookListIntent);
                }
                else
                {
                    returnIntent = bookListIntent;
                }
                break;

            case "SingleBookList" :

                // Only the first field is used: "42,Title" gives book id "42", passed through a
                // static field and not through the Intent.
                String bookId = domainValue.split(",")[0];
                Ecommerce.ecommerceDirect = bookId;
                Intent bookIntent = new Intent(context,Ecommerce.class);

                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        bookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(bookIntent);
                }
                else
                {
                    returnIntent = bookIntent;
                }
                break;


            case "SinglePackage" :


                Intent packageIntent = new Intent(context,Packages.class);
                packageIntent .putExtra("dashBoardType","packagesDirect");
                // The package id stays a string, for example "15" from "15,Name". It is not
                // parsed, so a non-numeric value does not fail here.
                String packageId = domainValue.split(",")[0];
                packageIntent.putExtra("packageId",packageId);
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        packageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(packageIntent);
                }
                else
                {
                    returnIntent = packageIntent;
                }

                break;

            case "WebViewController" :
                // Needs at least two fields, url then title. "page,Help" gives url "page" and
                // title "Help"; a value with no comma throws ArrayIndexOutOfBoundsException at
                // getArray[1]. Because of the split, the url cannot itself contain a comma.
                String[] getArray = domainValue.split(",");

                Intent webViewIntent = new Intent(context,WebView.class);
                webViewIntent.putExtra("url",getArray[0]);
                webViewIntent.putExtra("title",getArray[1]);
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(webViewIntent);
                }
                else
                {
                    returnIntent = webViewIntent;
                }

                break;

            case "ArticleListStoryboard" :



                // A direct value of 0 makes Blog open its list. SingleArticle and
                // WebViewWithContent instead store an article id here.
                Blog.direct = 0;
                Intent listArticle = new Intent(context,Blog.class);
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        listArticle.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(listArticle);
                }
                else
                {
                    returnIntent = listArticle;
                }

                break;

            case "SingleArticle" :



                Intent showArticles = new Intent(context,Blog.class);
                // parseInt throws NumberFormatException for a non-numeric first field, and it is
                // not caught. The returned Intent carries no article id; it exists only in
                // Blog.direct.
                Blog.direct = Integer.parseInt(domainValue.split(",")[0]);
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        showArticles.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(showArticles);
                }
                else
                {
                    returnIntent = showArticles;
                }

                break;

            case "openYoutubeVideo"  :



                Intent videoIntent = new Intent(context,YouTubeActivity.class);
                // The video code is held only in this static field, so the Intent itself carries
                // nothing that identifies the video.
                Config.YOUTUBE_VIDEO_CODE = domainValue.split(",")[0];
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(videoIntent);
                }
                else
                {
                    returnIntent = videoIntent;
                }

                break;

            case "PackagesListStoryboard"  :



                Intent listpackageIntent = new Intent(context,Packages.class);
                listpackageIntent.putExtra("dashBoardType","packages");
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        listpackageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(listpackageIntent);
                }
                else
                {
                    returnIntent = listpackageIntent;
                }
                break;

            // The catch swallows any exception, including ActivityNotFoundException when nothing
            // handles market: URIs. The case then returns null without any message.
            case "playstore"  :
                try
                {
                    String play = domainValue.split(",")[0];
                    Intent playstoreintent=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+play));
                    if(outside == 0)
                    {
                        if(outsideIntent == 1)
                        {
                            playstoreintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(playstoreintent);
                    }
                    else
                    {
                        returnIntent = playstoreintent;
                    }
                }
                catch (Exception e)
                {
                }

                break;

            case "PrepareViewControllerScreen"  :

                Intent preintent = new Intent(context,Prepare_Second_Page_Fragment.class);
                // Set to 1 here, while VideoStart sets it to 0 before opening a video.
                Prepare_Second_Page_Fragment.refresh = 1;
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        preintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(preintent);
                }
                else
                {
                    returnIntent = preintent;
                }
                break;



            case "SRPStory"  :


                Intent intent = new Intent(context,Srp.class);
                intent.putExtra("dashBoardType","srpDirect");
                // Both SRP cases send srpId "1". They differ only in directCity: 0 here, and the
                // parsed first field in SRPDetails.
                intent.putExtra("srpId","1");
                srpSecondFragment.directCity = 0;
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
                else
                {
                    returnIntent = intent;
                }
                break;

            case "SRPDetails"  :



                Intent srpSingle = new Intent(context,Srp.class);
                srpSingle.putExtra("dashBoardType","srpDirect");
                srpSingle.putExtra("srpId","1");
                String sCity =  domainValue.split(",")[0];
                // parseInt of the first field. "3,Name" sets directCity 3, and non-numeric input
                // throws NumberFormatException without being caught.
                srpSecondFragment.directCity = Integer.parseInt(sCity);
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        srpSingle.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(srpSingle);
                }
                else
                {
                    returnIntent = srpSingle;
                }
                break;
            case "MCQViewStart" :

                // Expects at least four fields: id, an unused second field, sub-heading, then
                // heading. "12,x,Anatomy,Bones" gives subjectId 12, headInf "Bones" and subHeadInf
                // "Anatomy".
                String[] vales3 = domainValue.split(",");


                DataHandlerUser dataHandlerUser2 = new DataHandlerUser();
                DatabaseHandler databaseHandler2 = new DatabaseHandler(context);
                dataHandlerUser2.getUser(databaseHandler2,aesKey);


                Intent mcqBankIntent =new Intent(context,MCQBankTakeTest.class);
                Log.d("subject id is",vales3[0]);
                try
                {
                    // A NumberFormatException from parseInt occurs before any extra is put, so the
                    // catch sets all three extras to defaults. Fewer than four fields throws
                    // ArrayIndexOutOfBoundsException, which this catch does not handle.
                    mcqBankIntent.putExtra("subjectId",Integer.parseInt(vales3[0]));
                    mcqBankIntent.putExtra("headInf",vales3[3]);
                    mcqBankIntent.putExtra("subHeadInf",vales3[2]);



                }
                catch (NumberFormatException e)
                {
                    mcqBankIntent.putExtra("subjectId",0);
                    mcqBankIntent.putExtra("headInf","");
                    mcqBankIntent.putExtra("subHeadInf","");
                }
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        mcqBankIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(mcqBankIntent);
                }
                else
                {
                    returnIntent = mcqBankIntent;
                }
                break;
            case "StartQuiz" :




                String[] vales11 = domainValue.split(",");
                DataHandlerUser dataHandlerUser4 = new DataHandlerUser();
                DatabaseHandler databaseHandler4 = new DatabaseHandler(context);
                // The stored user decides the screen, and a null user throws NullPointerException
                // at getCourseId().
                User user4 = dataHandlerUser4.getUser(databaseHandler4,aesKey);

                Intent quizIntent ;
                // Course ids below 5 open DailyQuiz with the trimmed first field, so " 7 ,x" gives
                // quizId "7". Course 5 or above opens MainActivity and ignores domainValue.
                if(user4.getCourseId() < 5)
                {
                    quizIntent = new Intent(context,DailyQuiz.class);
                    String quizID = vales11[0].trim();
                    quizIntent.putExtra("quizId",quizID);
                }
                else
                {
                    quizIntent = new Intent(context, MainActivity.class);
                }


                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        quizIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(quizIntent);
                }
                else
                {
                    returnIntent = quizIntent;
                }

                break;
            case "QuizViewController"  :

                DataHandlerUser dataHandlerUser5 = new DataHandlerUser();
                DatabaseHandler databaseHandler5 = new DatabaseHandler(context);
                User user5 = dataHandlerUser5.getUser(databaseHandler5,aesKey);

                Intent homeIntent;
                // The same course threshold as StartQuiz, but no quiz id is passed.
                if(user5.getCourseId() < 5)
                {
                    homeIntent = new Intent(context,DailyQuiz.class);
                }
                else
                {
                    homeIntent = new Intent(context, MainActivity.class);
                }


                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(homeIntent);
                }
                else
                {
                    returnIntent = homeIntent;
                }

                break;



            case "VideoStart" :

                // Before the video opens, refresh is reset and the static video details and
                // related-video map are cleared.
                Prepare_Second_Page_Fragment.refresh=0;
                Intent videoPopular = new Intent(context,VideoActivity.class);
                videoPopular.putExtra("subjectId",domainValue.split(",")[0]);
                // Needs a second field for the title, and a value with no comma throws
                // ArrayIndexOutOfBoundsException. The subject id is put as a String, not an int.
                Constant.videoTitle = domainValue.split(",")[1];
                videoPopular.putExtra("paper","0");
                InfoFragment.infomation = "";

                RelatedVideoFragment.relatedVideosTreeMap = null;



                try {
                    // Only above Android 7.1 (N_MR1) is the task cleared and videoOpenedFrom set
                    // to 4; on older versions videoOpenedFrom keeps its previous value.
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                        videoPopular.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Constant.videoOpenedFrom = 4;
                    }
                }catch (Exception e)
                {

                }
                // NEW_TASK is added here whatever outsideIntent is, so a returned intent also
                // carries it. CLEAR_TASK only takes effect together with NEW_TASK.
                videoPopular.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {

                    }
                    context.startActivity(videoPopular);
                }
                else
                {
                    returnIntent = videoPopular;
                }

                break;

            case "StartTestView" :

                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                DatabaseHandler databaseHandler = new DatabaseHandler(context);
                User user = dataHandlerUser.getUser(databaseHandler,aesKey);

                String api = "https://app.learnhub.example/exam/initializeExam.php?";
                String pID = domainValue.split(",")[0];
                String paperID = "paperID=" + pID + "&";
                String userEmail = "userEmail=" + user.getEmail() + "&";
                String userPhone = "phone=" + user.getPhone() + "&";
                String courseID = "course=" + user.getCourseId() + "&";
                String appString = "app=1"+"&";
                String androidStr = "android=1"+"&";
                String emailStr = "email=" + user.getEmail();
                // Values are joined as-is, without encoding. For paper "9" and course 3 the query
                // reads paperID=9&userEmail=…&phone=…&course=3&app=1&android=1&email=…, with the
                // email appearing twice.
                String getURL = api + paperID + userEmail + userPhone + courseID + appString + androidStr + emailStr;

                Intent test = new Intent(context,TakeTest.class);
                test.putExtra("takeTest",getURL);
                test.putExtra("paperId",pID);
                // Needs a second field for the paper name. It is passed alongside the full exam
                // URL and the raw paper id.
                test.putExtra("paperName",domainValue.split(",")[1]);
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        test.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(test);
                }
                else
                {
                    returnIntent = test;
                }

                break;

            case "WebViewWithContent" :

                Intent artice = new Intent(context,Blog.class);
                // Uses the same parsing and target as SingleArticle, so both identifiers open the
                // same article for the same first field.
                Blog.direct = Integer.parseInt(domainValue.split(",")[0]);
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        artice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(artice);
                }
                else
                {
                    returnIntent = artice;
                }

                break;

            case "AnalysisViewController" :

                Intent intent2 = new Intent(context,Analysis.class);
                // Needs two fields, id then name: "5,Mock" gives paperId "5" and paperName "Mock".
                // from is always "0" in this case.
                String[] parts = domainValue.split(",");
                String id = parts[0];
                String name = parts[1];
                intent2.putExtra("from","0");
                intent2.putExtra("paperId",id);
                intent2.putExtra("paperName",name);
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent2);
                }
                else
                {
                    returnIntent = intent2;
                }

                break;

            case "ReferAndEarnViewController" :


                Intent intentRefer = new Intent(context,ReferAndEarn.class);
                // ReferAndEarnViewController and EarnPrepcashViewController open the same activity
                // and differ only in this int extra: 1 here, 0 below.
                intentRefer.putExtra("refer",1);
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        intentRefer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intentRefer);
                }
                else
                {
                    returnIntent = intentRefer;
                }
                break;

            case "EarnPrepcashViewController" :

                Intent intentFree = new Intent(context,ReferAndEarn.class);
                intentFree.putExtra("refer",0);
                if(outside == 0)
                {
                    if(outsideIntent == 1)
                    {
                        intentFree.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intentFree);
                }
                else
                {
                    returnIntent =intentFree;
                }
                break;
        }

        // Still null for started screens, unmatched identifiers and a failed playstore case.
        return returnIntent;
    }
}

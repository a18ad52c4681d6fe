/*
 * Row holder for a dashboard card that reports taps to a server through HelperVolley. Tapping the
 * cross image calls the sticky adapter's editData with the card's order and posts to
 * Constant.hideUserNoti. Tapping the row posts to Constant.getUserHits and then navigates with
 * Helper.nextIntent. Both posts carry the same params built from user, apiKey and dashBoardValues,
 * and both result callbacks are empty.
 */
package com.obvelia.medical.obvelia.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.MainActivityHelper;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.DashBoardValues;
import com.obvelia.medical.obvelia.model.User;

import java.util.HashMap;

import org.json.JSONObject;

public class ViewHolder14  extends RecyclerView.ViewHolder {

    @BindView(R.id.linearLayout)
    RelativeLayout linearLayout;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.image1)
    ImageView imageViewCross;
    @BindView(R.id.text3)
    TextView text3;

    @BindView(R.id.view1)
    public View view1;
    @BindView(R.id.view2)
    public View view2;
    @BindView(R.id.view3)
    public View view3;
    @BindView(R.id.view4)
    public View view4;
    @BindView(R.id.view5)
    public View view5;
    /**
     * State assigned from outside, read only when one of the two click listeners fires.
     */
    public RecyclerViewStickyAdapter recyclerViewStickyAdapter;
    public DashBoardValues dashBoardValues;
    public String functionName;
    public String url;
    public String apiKey;
    public User user;
    private AdapterView.OnItemClickListener clickListener;

    public ViewHolder14(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        imageViewCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The cross does nothing until all three are assigned, since editData and the
                // params need them.
                if(recyclerViewStickyAdapter !=null && dashBoardValues!=null && user!=null)
                {
                    // editData runs before the request is built. The adapter change therefore
                    // happens even when building or sending the post throws.
                    recyclerViewStickyAdapter.editData(dashBoardValues.getOrder());
                    try{

                        // Both callbacks are empty, so the success or failure of the hide request
                        // is ignored.
                        IResult mResultCallback = new IResult() {
                            @Override
                            public void notifySuccess(String requestType, JSONObject response) {

                            }

                            @Override
                            public void notifyError(String requestType, VolleyError error) {


                            }
                        };
                        HelperVolley mVolleyService = new HelperVolley(mResultCallback,itemView.getContext());
                        JSONObject sendObj = null;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("email", user.getEmail());
                        params.put("appName", Constant.appName);
                        params.put("platform", "android");
                        params.put("version", "14");
                        params.put("apiKey", apiKey);
                        params.put("courseID", "" + user.getCourseId());
                        // The order value is sent as userNotificationID, the same value given to
                        // editData above.
                        params.put("userNotificationID", "" + dashBoardValues.getOrder());



                        // Same params as callVolley, but posted to Constant.hideUserNoti with a
                        // null JSON object. Any exception here is caught and dropped.
                        mVolleyService.postDataVolleyJsonParams("POSTCALL", Constant.hideUserNoti, sendObj,  params);
                    }catch (Exception e){}

                }

            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hit is posted before navigation. Because callVolley catches its own
                // exceptions, navigation happens even if the post cannot be built.
                callVolley();
                Helper helper = new Helper();
                helper.nextIntent(functionName, v.getContext(), url,0);
            }
        });

        try {

            // Loads the font from the static MainActivityHelper.context rather than the row's
            // context, so that context must be set before holders are created. If it is not, the
            // catch leaves text1 to text3 in their default typeface.
            Typeface font1 = Typeface.createFromAsset(MainActivityHelper.context.getAssets(), "verdana.ttf" );
            text1.setTypeface(font1);
            text2.setTypeface(font1);
            text3.setTypeface(font1);

        } catch (Exception e) {
        }

    }

    /**
     * Posts the row's params to Constant.getUserHits and ignores the result. There are no null
     * checks here: a null user or dashBoardValues throws inside the try, which is caught, so no
     * request is sent.
     */
    public void callVolley() {
        try{
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(String requestType, JSONObject response) {

                }

                @Override
                public void notifyError(String requestType, VolleyError error) {


                }
            };
            HelperVolley mVolleyService = new HelperVolley(mResultCallback,itemView.getContext());
            JSONObject sendObj = null;
            HashMap<String, String> params = new HashMap<>();
            params.put("email", user.getEmail());
            params.put("appName", Constant.appName);
            params.put("platform", "android");
            params.put("version", "14");
            params.put("apiKey", apiKey);
            params.put("courseID", "" + user.getCourseId());
            params.put("userNotificationID", "" + dashBoardValues.getOrder());

            mVolleyService.postDataVolleyJsonParams("POSTCALL", Constant.getUserHits, sendObj,  params);
        }catch (Exception e){

        }

    }

}

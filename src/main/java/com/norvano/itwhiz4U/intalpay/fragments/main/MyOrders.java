/*
 * Shows the signed-in user's recharge orders, read from the HISTORY collection in App42 storage.
 * Once the view is created, OrderAsyncTaskRunner shows a dialog and calls getUserDetail, which
 * gathers the JSON text of every HISTORY document whose "userid" matches ActivityMain.objectID.
 * The success callback then starts a background thread that, every 500 ms, posts showOrders to the
 * UI thread. showOrders parses the collected strings into Operator rows for MyOrderAdapter.
 * orderDocuments is the state shared between the storage callback, the redraw thread and
 * showOrders.
 */
package com.norvano.itwhiz4U.intalpay.fragments.main;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.activities.ActivityMain;
import com.norvano.itwhiz4U.intalpay.adapters.MyOrderAdapter;
import com.norvano.itwhiz4U.intalpay.model.Operator;
import com.norvano.itwhiz4U.intalpay.utils.Utils;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Log;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrders extends Fragment {
    String server_response;
    final boolean keepRunning1 = true;
    String dbName = "INTELPAY";
    String collectionName = "HISTORY";
    ProgressDialog progress;
    String Prfusername;
    Storage storage;
    StorageService storageService;
    /**
     * Raw JSON text of each HISTORY document. It is recreated by getUserDetail and read again on
     * every 500 ms redraw.
     */
    ArrayList<String> orderDocuments;
    ProgressBar progressBar;
    ListView listorder;
    Operator operator;
    MyOrderAdapter myOrdersadapter;
    /**
     * Rebuilt from scratch on each showOrders call, so repeated redraws do not duplicate rows.
     */
    ArrayList<Operator> operatorDetail;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_orders, container, false);
        App42API.initialize(getContext(), Api.APIKEY, Api.SECRETKEY);
        App42Log.setDebug(true);
        storageService = App42API.buildStorageService();
        listorder = (ListView) view.findViewById(R.id.list_order);
        System.out.println("objectId find is " + ActivityMain.objectID);
        // The lookup runs only when the view is created, not on resume, so new orders appear only
        // after the view is rebuilt.
        if (!Utils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "No Connection Available.", Toast.LENGTH_SHORT).show();
        } else {
            try {
                new OrderAsyncTaskRunner().execute();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return view;
    }

    /**
     * Only starts the callback-based lookup; the dialog is closed from the App42 callbacks rather
     * than from onPostExecute.
     */
    private class OrderAsyncTaskRunner extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(getContext());
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("MyOrders");
            progress.setMessage("Loading..");
            progress.show();
        }

        @Override
        public String doInBackground(String... strings) {

            getUserDetail();

            return "";
        }

        @Override
        public void onPostExecute(final String s) {
        }



    }



    /**
     * Queries HISTORY documents by "userid" equal to ActivityMain.objectID, collects their JSON
     * text and then starts the periodic redraw.
     */
    private void getUserDetail() {


        String Key = "userid";

        // Cleared before the query so results from an earlier view creation are not kept.
        orderDocuments = new ArrayList<>();


        storageService.findDocumentByKeyValue(dbName, collectionName, Key, ActivityMain.objectID, new App42CallBack() {
            public void onSuccess(Object response) {

                storage = (Storage) response;

                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                int i = 0;
                while (i < jsonDocList.size()) {
                    System.out.println("objectId find is " + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt find  is " + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis find " + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is find " + jsonDocList.get(i).getJsonDoc());
                    String serverResponse = jsonDocList.get(i).getJsonDoc();
                    i++;

                    try {
                        orderDocuments.add(serverResponse);
                        // The dismissal happens inside the loop, so with zero documents the dialog
                        // stays open, although the redraw thread still starts and shows an empty
                        // list.
                        progress.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                // Redraws the order list every 500 ms until the fragment's view is gone or the fragment is detached
                Thread thread_two = new Thread() {
                    @Override
                    public void run() {
                        while (true) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                Toast.makeText(getActivity().getApplicationContext(),"Default Signature Fail", Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                            }

                            // Checked after each sleep, so the thread ends on the first tick after
                            // the view is destroyed or the activity is gone.
                            if(getActivity()==null || getView()==null){
                                return;
                            }
                            // showOrders touches the ListView, so it is posted to the UI thread
                            // instead of running on this worker thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        showOrders(orderDocuments);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                };
                thread_two.start();
            }

            // Failure shows a toast and closes the dialog after 3 seconds, with a context check in
            // case the fragment detached during the delay.
            public void onException(Exception ex) {
                System.out.println("Exception checkvalue Message" + ex.getMessage());
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getContext() == null) return;
                                    Toast.makeText(getContext(), "No Orders Try Again..", Toast.LENGTH_SHORT).show();
                                    progress.dismiss();
                                }
                            }, 3000);



                        }
                    });

            }

        });
    }

    /**
     * Turns the collected JSON strings into list rows, with the newest document on top.
     */
    private void showOrders(ArrayList<String> orderDocuments) {
        // ArrayList.toString joins the elements with ", " inside square brackets. Because each
        // element is a JSON object's text, the result parses as a JSON array: two documents {...}
        // and {...} become "[{...}, {...}]", and an empty list becomes "[]", which gives no rows.
        String res = orderDocuments.toString();
        System.out.println("res " + res);
        operatorDetail = new ArrayList<>();
        try {

            JSONArray jsArray = new JSONArray(res);
            for (int i = 0; i < jsArray.length(); i++) {
                Operator operator = new Operator();
                // Each object must contain amount, career, date, number and userid. A missing key
                // throws JSONException and stops the loop, but rows already added stay on screen
                // because the adapter is set inside the loop.
                JSONObject c = jsArray.getJSONObject(i);
                String getuseramount = c.getString("amount");
                String getuseroperator = c.getString("career");
                String getdata = c.getString("date");
                String getnumber = c.getString("number");
                String getorderid = c.getString("userid");
                Log.e("orderidmy",getorderid);

                System.out.println("JSONObject " + getuseramount + " " + getuseroperator + " " + getdata);



                // The amount is shown with the rupee sign in front, so an amount of "10" displays
                // as "₹10".
                operator.setOperatoramount("\u20b9"+getuseramount);
                operator.setOperatorDate(getdata);
                operator.setOperatorName("Recharge of " + getuseroperator);
                operator.setOperatorId("Order No." + getorderid);
                operator.setOperatorNumber(getnumber);
                // Inserting at index 0 reverses the document order: documents A then B are listed
                // as B above A.
                operatorDetail.add(0,operator);
                // A new adapter is built and set after every row, so the last iteration's adapter
                // holds the full list.
                myOrdersadapter = new MyOrderAdapter(getActivity(), operatorDetail);
                listorder.setAdapter(myOrdersadapter);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}

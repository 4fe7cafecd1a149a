/*
 * Shows the signed-in user's wallet history as a list. onCreate sets up the App42 storage service
 * and starts WalletAsyncTaskRunner, which shows a progress dialog and calls getUserDetail. That
 * method queries the WALLET collection for documents whose userid equals ActivityMain.objectID. On
 * success each document's JSON string is collected, and getHistoryList turns the collected strings
 * into History rows for WalletHistoryAdapter before the dialog is dismissed. The progress field is
 * shared between the task and both callbacks, so it is created before the request starts.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.adapters.WalletHistoryAdapter;
import com.norvano.itwhiz4U.intalpay.model.History;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Log;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityValutStatement extends AppCompatActivity {

    Storage storage;
    StorageService storageService;
    String server_response;
    String Prfusername;
    /**
     * Raw JSON strings of the matched documents, recreated on each getUserDetail call and read on
     * the UI thread by getHistoryList.
     */
    ArrayList<String> historyListItems;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.texttitle)
    TextView texttitle;
    @BindView(R.id.txt_date_new)
    TextView txtDateNew;
    @BindView(R.id.txt_amount_new)
    TextView txtAmountNew;
    @BindView(R.id.txt_status_new)
    TextView txtStatusNew;
    @BindView(R.id.list_history)
    ListView listHistory;
    WalletHistoryAdapter myHistoryADapter;

    String dbName = "INTELPAY";
    String collectionName = "WALLET";
    String collectionNameUser = "USER";
    /**
     * Parsed rows backing the list adapter, in reverse of the order the documents were returned.
     */
    ArrayList<History> history_val;

    /**
     * Created in onPreExecute and dismissed by whichever callback of getUserDetail runs.
     */
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valut_statement);
        ButterKnife.bind(this);

        // Initialization comes before buildStorageService so the service is built with the
        // configured keys.
        App42API.initialize(getApplicationContext(), Api.APIKEY, Api.SECRETKEY);
        App42Log.setDebug(true);
        storageService = App42API.buildStorageService();
        texttitle.setText("Vault Statements");
        try {
            new WalletAsyncTaskRunner().execute();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @OnClick(R.id.image_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Only starts an App42 key-value lookup; results arrive later in onSuccess or onException.
     */
    private void getUserDetail() {

        String Key = "userid";


        historyListItems = new ArrayList<>();

        System.out.println("objectid" + ActivityMain.objectID);
        storageService.findDocumentByKeyValue(dbName, collectionName, Key, ActivityMain.objectID, new App42CallBack() {
            public void onSuccess(Object response) {
                storage = (Storage) response;
                System.out.println("dbName is " + storage.getDbName());
                System.out.println("collection Name is " + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId find is get" + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt find  is get " + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis find get" + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is find objr get" + jsonDocList.get(i).getJsonDoc());

                    server_response = jsonDocList.get(i).getJsonDoc();
                    System.out.println("HistoryFragment is get " + server_response);
                    historyListItems.add(server_response);
                    // This post sits inside the loop, so one UI task is queued per document. Each
                    // rebuilds the list from all strings collected so far: with three documents
                    // the list is built three times, the last time with all three, and
                    // progress.dismiss runs on each pass.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            try {

                                // The catch guards against historyListItems being appended on the
                                // callback thread while getHistoryList reads it through toString.
                                getHistoryList(historyListItems);


                            }catch (ConcurrentModificationException e){
                                e.printStackTrace();
                            }
                            progress.dismiss();

                        }
                    });


                }

            }

            public void onException(Exception ex) {

                System.out.println("Exception checkvalue Message" + ex.getMessage());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The Handler is created on the UI thread, so the delayed runnable runs on
                        // the main looper after 3000 ms.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                progress.dismiss();
                                Toast.makeText(ActivityValutStatement.this, "No Money Try Again..", Toast.LENGTH_SHORT).show();
                            }
                        }, 3000);
                    }
                });


            }
        });
    }

    // The stored JSON documents are joined by List.toString() into one JSON array and parsed back.
    private void getHistoryList(ArrayList<String> historyList) {
        // Example: items {"amount":"500",...} and {"amount":"200",...} print as "[{...}, {...}]",
        // a valid JSON array. An empty list gives "[]" and no rows.
        String valHistory = historyList.toString();
        System.out.println("valHistory " + valHistory);
        history_val = new ArrayList<>();
        final JSONArray jsArray;
        try {
            jsArray = new JSONArray(valHistory);


            for (int i = 0; i < jsArray.length(); i++) {

                History history = new History();

                JSONObject c = jsArray.getJSONObject(i);

                // getString throws JSONException if any of these five keys is missing, which ends
                // the loop and keeps only the rows already added.
                String getHistoryAmount = c.getString("amount");
                String getHistoryRemaining = c.getString("remaining");
                String getHistoryStatus = c.getString("status");
                String getHistoryUserId = c.getString("userid");
                String getHistoryDate = c.getString("date");

                // Credit puts the amount in the amount column and "-" under status. Debit swaps
                // them, so a debit of "500" gives amount "-" and status "₹500/-". Any other status
                // leaves both unset.
                if (getHistoryStatus.equals("Credit")) {

                    history.setHistoryamount("₹" + getHistoryAmount+"/-");
                    history.setHistorystatus("-");
                } else if (getHistoryStatus.equals("Debit")) {

                    history.setHistoryamount("-");
                    history.setHistorystatus("₹" + getHistoryAmount+"/-");
                }
                System.out.println("JSONObject " + getHistoryAmount + " " + getHistoryRemaining
                        + " " + getHistoryStatus + " " + getHistoryUserId + " " + getHistoryDate + " ");

                history.setHistorydate(getHistoryDate);
                history.setHistoryremaining("₹" + getHistoryRemaining+"/-");


                // Inserting at index 0 reverses document order: documents A, B, C become rows C,
                // B, A.
                history_val.add(0, history);


                // A new adapter is built and attached on every iteration, so the list is redrawn
                // after each parsed row.
                myHistoryADapter = new WalletHistoryAdapter(ActivityValutStatement.this, history_val);
                listHistory.setAdapter(myHistoryADapter);
                myHistoryADapter.notifyDataSetChanged();


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    private class WalletAsyncTaskRunner extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress=new ProgressDialog(ActivityValutStatement.this);
            progress.setIndeterminateDrawable(ActivityValutStatement.this.getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Updating Wallet");
            progress.setMessage("Loading...");
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // getUserDetail returns as soon as the request is sent, so this returns "" before any
            // data arrives. The callbacks, not onPostExecute, fill the list and close the dialog.
            getUserDetail();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }




}

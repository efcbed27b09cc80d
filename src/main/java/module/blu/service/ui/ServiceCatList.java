/*
 * Fetches the category list JSON and broadcasts each category as its own CategoryBeen under
 * RECEIVER_CAT_LIST. onHandleIntent runs the base handling and then starts an asynchronous
 * request. The parsed results arrive later in the callback, and receivers get them one by one in
 * "data" array order.
 */
package module.blu.service.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import module.been.CategoryBeen;
import module.blu.service.base.BaseIntentService;
import module.constants.AppConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCatList extends BaseIntentService {
	AQuery aQuery = new AQuery(this);
	public ServiceCatList() {
		super("ServiceCatList");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		super.onHandleIntent(intent);
		asyncJson();
	}


	public void asyncJson() {
		final String url = AppConstants.Category_url;
		Log.d("tag","URL called:"+url);
		// The request is asynchronous, so onHandleIntent returns before this callback runs.
		aQuery.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
			
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				if (json != null) {
					try {
						JSONObject mainJsonObject = new JSONObject(json.toString());
						if (mainJsonObject != null) {
							JSONArray list = mainJsonObject.getJSONArray("data");
							if (list != null) {
								for(int i=0; i<list.length(); i++){
									
								JSONObject subObject = list.getJSONObject(i);
								CategoryBeen category = new CategoryBeen();
								// A missing "id" or "category_name" key throws JSONException,
								// which ends the loop. Categories already broadcast stay
								// delivered.
								category.id = subObject.getInt("id");
								category.catName = subObject.getString("category_name");
								publishResult(category);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// A null json means the request or its parsing failed, so the status message
					// is shown.
					Toast.makeText(aQuery.getContext(), "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		});

	}
	

	/**
	 * Each call sends one category. CategoryBeen must therefore be storable as an Intent extra.
	 */
	public void publishResult(CategoryBeen category) {
		Intent intent = new Intent(AppConstants.RECEIVER_CAT_LIST);
		intent.putExtra(AppConstants.EXTRA_CAT_LIST, category);
		sendBroadcast(intent);
	}
}

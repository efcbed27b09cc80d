/*
 * Builds the frame image URLs for the category selected in the shared Session and broadcasts each
 * one under RECEIVER_CAT_URL_LIST. The Session's category ID picks an entry of the item JSON's
 * "data" array. That entry's "count" says how many frames to build, and "frame_image" gives each
 * file name's prefix. The selection must be set in Session before this service runs.
 */
package module.blu.service.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import module.base.Session;
import module.blu.service.base.BaseIntentService;
import module.constants.AppConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCatUrlList extends BaseIntentService {
	AQuery aQuery = new AQuery(this);
	Session session = Session.getInstance();
	List<String> list1;
	public ServiceCatUrlList() {
		super("ServiceCatUrlList");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		super.onHandleIntent(intent);
		// list1 is recreated for every handled intent.
		list1 = new ArrayList<String>();
		
		asyncJson();
	}


	public void asyncJson() {
		final String url = AppConstants.Item_url;
		Log.d("tag","URL called:"+url);

		try
		{

			aQuery.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
				
				@Override
				public void callback(String url, JSONObject json, AjaxStatus status) {
					if (json != null) {
						try {
							JSONObject mainJsonObject = new JSONObject(json.toString());
							if (mainJsonObject != null) {
								JSONArray list = mainJsonObject.getJSONArray("data");

								// The category ID is used as a zero-based array position, not
								// matched against any id field. An out-of-range value throws
								// JSONException, caught below, so nothing is published.
								JSONObject jsonObject = list.getJSONObject(session.getCategoriesID());
								int count = Integer.parseInt(jsonObject.getString("count"));
								if (list != null) {
									// Numbering starts at 1 and includes count. For example, count
									// "3" and frame_image "rose" give Frame_url + "rose1.png",
									// "rose2.png" and "rose3.png".
									for(int i=1; i<=count; i++){
										String imageUrl = AppConstants.Frame_url + jsonObject.getString("frame_image") + i + ".png";
										publishResult(imageUrl);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Toast.makeText(aQuery.getContext(), "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
					}
				}
			});
		}catch(Exception ex)
		{
			Toast.makeText(aQuery.getContext(), "Error:" + ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		
			
	}
	
	/**
	 * Sends one URL per broadcast, so a receiver must collect them itself.
	 */
	public void publishResult(String imageUrl) {
		Intent intent = new Intent(AppConstants.RECEIVER_CAT_URL_LIST);
		intent.putExtra(AppConstants.EXTRA_CAT_URL_LIST, imageUrl);
		sendBroadcast(intent);
	}


}

/*
 * Abstract IntentService base that passes its worker name up and ignores every intent.
 */
package module.blu.service.base;

import android.app.IntentService;
import android.content.Intent;

public abstract class BaseIntentService extends IntentService {
	public BaseIntentService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	}
}

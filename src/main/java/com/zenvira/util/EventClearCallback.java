/*
 * Response listener for the saved-event upload. Whether the server answers with success or an
 * error, it drops all queued events, both the in-memory list and the stored copy, through
 * EventLogger.clearEvents.
 */
package com.zenvira.util;

import com.android.volley.VolleyError;
import com.zenvira.request.JsonListener;
import com.zenvira.request.bean.BaseResultData;

final class EventClearCallback extends JsonListener<BaseResultData> {
    EventClearCallback(Class<BaseResultData> tClass) {
        super(tClass);
    }

    @Override
    public void onSuccess(BaseResultData response) {
        EventLogger.clearEvents();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        EventLogger.clearEvents();
    }
}

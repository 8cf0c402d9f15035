/*
 * Subclass that carries the full ArrayList<Topicmodel> type, so Gson can deserialize the saved
 * channels into Topicmodel objects.
 */
package com.zenvira.util;

import com.google.gson.reflect.TypeToken;
import com.zenvira.model.Topicmodel;

import java.util.ArrayList;

final class TopicListType extends TypeToken<ArrayList<Topicmodel>> {
}

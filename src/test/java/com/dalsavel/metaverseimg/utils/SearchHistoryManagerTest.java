package com.dalsavel.metaverseimg.utils;

import static org.junit.Assert.assertEquals;

import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Search history: newest first, a repeated place moves to the front, at most 10, kept across a new
 * instance once saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryManagerTest {

    private static SearchHistoryManager restarted() throws Exception {
        Constructor<SearchHistoryManager> constructor = SearchHistoryManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static MapPoiModel.ResultModel place(String name) {
        MapPoiModel.ResultModel model = new MapPoiModel.ResultModel();
        model.name = name;
        return model;
    }

    @Test
    public void keepsTenNewestFirst() throws Exception {
        SearchHistoryManager history = restarted();
        history.getData();
        history.clear();
        for (int i = 1; i <= 12; i++) {
            history.addNewData(place("place " + i));
        }
        history.addNewData(place("place 5"));
        history.saveToSp();

        List<MapPoiModel.ResultModel> saved = restarted().getData();
        assertEquals(10, saved.size());
        assertEquals("place 5", saved.get(0).name);
        assertEquals("place 12", saved.get(1).name);
        assertEquals("place 3", saved.get(9).name);
    }
}

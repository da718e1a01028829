/*
 * Holds the app's parsed news, section, photo and ad data in static fields, so any screen can read
 * what another screen stored without passing it through intents. Each setter replaces the held
 * reference and each getter returns that same reference. Every field stays null until its setter
 * runs, and all callers share one object per field.
 */
package com.evririo.dailykannadanewshunt;

import com.evririo.dailykannadanewshunt.dataclass.News_Items;
import com.evririo.dailykannadanewshunt.dataclass.Photo_items;
import com.evririo.dailykannadanewshunt.dataclass.Sections;
import com.evririo.dailykannadanewshunt.dataclass.Top_News_Items;
import com.evririo.dailykannadanewshunt.dataclass.Top_Photo_News_Items;
import com.evririo.dailykannadanewshunt.dataclass.detail_items;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataHolder {
	private static News_Items news;
	private static Sections sections;
	private static Sections sections2;
	private static ArrayList<HashMap<String, String>> adds;

	private static Top_News_Items top_news;
	/**
	 * DetailsNewsActivity reads element 0 of this list when sharing, so it must be set and
	 * non-empty before a share is chosen there.
	 */
	private static List<detail_items> details_news;

	
	private static List<Photo_items> photo_items;
	private static Top_Photo_News_Items top_photo_news;

	// return News Data
	public static News_Items getNews() {
		return news;
	}

	// save News Data
	public static void setNews(News_Items news) {
		DataHolder.news = news;
	}

	public static Sections getSections() {
		return sections;
	}

	public static void setSections(Sections sections) {
		DataHolder.sections = sections;
	}

	public static Sections getSections2() {
		return sections2;
	}

	public static void setSections2(Sections sections2) {
		DataHolder.sections2 = sections2;
	}

	public static Top_News_Items getTop_news() {
		return top_news;
	}

	public static void setTop_news(Top_News_Items top_news) {
		DataHolder.top_news = top_news;
	}

	public static List<detail_items> getDetails_news() {
		return details_news;
	}

	/**
	 * The parameter name differs from the field, but this sets the same list that getDetails_news
	 * returns.
	 */
	public static void setDetails_news(List<detail_items> details_photonews) {
		DataHolder.details_news = details_photonews;
	}

	public static List<Photo_items> getPhoto_items() {
		return photo_items;
	}

	public static void setPhoto_items(List<Photo_items> photo_items) {
		DataHolder.photo_items = photo_items;
	}

	public static Top_Photo_News_Items getTop_photo_news() {
		return top_photo_news;
	}

	public static void setTop_photo_news(Top_Photo_News_Items top_photo_news) {
		DataHolder.top_photo_news = top_photo_news;
	}


	/**
	 * Ad entries as a list of string-keyed maps; null until setAdds is called.
	 */
	public static ArrayList<HashMap<String, String>> getAdds() {
		return adds;
	}

	public static void setAdds(ArrayList<HashMap<String, String>> adds) {
		DataHolder.adds = adds;
	}

}

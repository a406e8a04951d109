package idg.business.cio;

import java.util.ArrayList;

public class ResultList {
    
    //place to save the bookmarks
    static ArrayList<Bookmark> bookmarks;
	
	/**
	 * Adds an object to bookmarks
	 * @param bm the bookmark to add
	 */
	public static void addToBookmarks(Bookmark bm){
		
		if(bookmarks == null){
			bookmarks = new ArrayList<Bookmark>();
		}
		
		// Duplicates are kept.
		bookmarks.add(bm);
	}
	
	/**
	 * Removes a bookmarked element on the given index
	 * @param position index of the element
	 */
	public static void removeBookmark(int position){
		// The list must already exist (via addToBookmarks or getBookmarks), and position must lie
		// within 0..size-1.
		bookmarks.remove(position);
	}
	
	/**
	 * Removes a bookmarked element
	 * @param bm the bookmark to remove
	 */
	public static void removeBookmark(Bookmark bm){
		bookmarks.remove(bm);
	}
	
	/**
	 * Returns an arrayList of Bookmarks
	 * @return the bookmarks, never null
	 */
	public static ArrayList<Bookmark> getBookmarks(){
		if(bookmarks == null){
			bookmarks = new ArrayList<Bookmark>();
		}
		// Returns the shared static list itself, so changes made by callers change the stored
		// bookmarks.
		return bookmarks;
	}

}

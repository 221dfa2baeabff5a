/*
 * Holds the article list, detail and search endpoint paths, all under api/info.
 */
package com.melbelia.playtogether.api;

public interface NewsApi {
    String new_list = "api/info/getArticleInfoList.json";
    String new_details = "api/info/getArticleInfoDetails.json";
    String search_news = "api/info/getInformationLike.json";


}

package com.dallanor.app.v3.util

import android.net.Uri
import android.os.Bundle
import com.dallanor.app.v3.model.TradeSearchParameters

/**
 * Reads ids, names and terms out of the marketplace's web links (home banners, deep links).
 * A number that is not in the link reads as -1, a name or term as "".
 */
object UriParameterUtil {

    private const val NONE = -1

    /** The landing-page group id of "/content/{id}/{urlName}": the first all-digit path segment. */
    @JvmStatic
    fun getId(aUri: String): Int =
            segments(aUri).firstOrNull { it.isNotEmpty() && it.all(Char::isDigit) }?.toIntOrNull() ?: NONE

    /** The landing-page url name of "/content/{id}/{urlName}": the segment after the id. */
    @JvmStatic
    fun getLandingPageUrl(aUri: String): String {
        val segments = segments(aUri)
        val idIndex = segments.indexOfFirst { it.isNotEmpty() && it.all(Char::isDigit) }
        return if (idIndex < 0) "" else segments.getOrElse(idIndex + 1) { "" }.removeSuffix(".html")
    }

    /** The term of a search path "/search/{term}[/...]". */
    @JvmStatic
    fun getSearchTermFromPath(aPath: String?): String = segmentAfter(aPath ?: "", "search")

    /** The category id that ends a static category page, e.g. "/static/category/Deals_11411.html". */
    @JvmStatic
    fun getCategoryIdFromUri(aUri: String): Int = segments(aUri).lastOrNull()?.let(::trailingNumber) ?: NONE

    /** The id of a named category link "/category/{name}/{id}". */
    @JvmStatic
    fun getCategoryId(aUri: String): Int = segmentAfter(aUri, getCategoryName(aUri)).toIntOrNull() ?: NONE

    /** The name of a named category link "/category/{name}/{id}". */
    @JvmStatic
    fun getCategoryName(aUri: String): String = segmentAfter(aUri, "category")

    /** The last number in a path such as "/deals/{name}/{categoryId}" or "/deals/{name}_{categoryId}". */
    @JvmStatic
    fun getCategoryIdFromPath(aUri: String): Int =
            segments(aUri).asReversed().asSequence().mapNotNull(::trailingNumber).firstOrNull() ?: NONE

    /** The trade id a deep link's arguments carry ("tradeId", a path or query value); 0 when absent. */
    @JvmStatic
    fun getTradeIdFromDeepLink(args: Bundle?): Int = args?.getString("tradeId")?.toIntOrNull() ?: 0
    /** The "orderId" query parameter a deep link's extras carry, e.g. OrderBuyersDetail.jsp?orderId=12. */
    @JvmStatic
    fun getOrderIdParam(aParams: Bundle?): Int = aParams?.get("orderId")?.toString()?.toIntOrNull() ?: NONE

    private fun segments(aUri: String): List<String> = Uri.parse(aUri).pathSegments ?: emptyList()

    private fun segmentAfter(aUri: String, aSegment: String): String {
        val segments = segments(aUri)
        val index = segments.indexOf(aSegment)
        return if (index < 0 || aSegment.isEmpty()) "" else segments.getOrElse(index + 1) { "" }
    }

    /** The digits that end [aSegment] (before any ".html"), e.g. 11411 for "Deals_11411.html". */
    private fun trailingNumber(aSegment: String): Int? =
            aSegment.removeSuffix(".html").takeLastWhile(Char::isDigit).toIntOrNull()
}

/**
 * The search parameters a web search link carries in its query, e.g.
 * "/search/shoes?IncludedKeywords=shoes&CategoryId=12" (keys as [TradeSearchParameters] names
 * them); the path's own term or category is read by the caller.
 */
fun getTradeSearchParametersFromPath(aUri: Uri): TradeSearchParameters {
    val query = HashMap<String, String>()
    if (aUri.isHierarchical) {
        for (name in aUri.queryParameterNames) {
            query[name] = aUri.getQueryParameter(name) ?: ""
        }
    }
    return TradeSearchParameters(query)
}

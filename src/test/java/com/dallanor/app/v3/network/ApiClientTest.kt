/*
 * Runs the API client under Robolectric against a local backend stub and checks three things: a
 * successful home feed is parsed into listing models, an error body turns into a failed ApiResult
 * that carries the error codes, and ErrorConverter reads error bodies in the way shown here. setUp
 * starts a fresh stub for each test. It then builds the client against the stub's base URL with a
 * session already stored, so requests go out as a signed-in shopper. tearDown shuts the stub down
 * after every test.
 */
package com.dallanor.app.v3.network

import android.content.Context
import com.dallanor.app.stubs.backend.BackendStub
import com.dallanor.app.v3.model.ErrorConverter
import com.dallanor.app.v3.repository.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The API layer as the screens use it: answers of the backend become models, ApiResult and errors. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    private lateinit var backend: BackendStub
    private lateinit var api: ApiClient

    @Before
    fun setUp() {
        backend = BackendStub.start()
        val context = RuntimeEnvironment.getApplication()
        api = ApiClient(context, backend.baseUrl(),
                SessionManager(context.getSharedPreferences("test", Context.MODE_PRIVATE))
                        .apply { updateSession("shopper-session") }, NetworkManager())
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun homeFeedParsesIntoTheListingFieldsTheScreensRead() = runBlocking {
        val result = api.newApiService.getHomeData() as ApiResult.Success
        val trades = result.data.getFeaturedListings()!!.trades!!
        val monitor = trades.first { it.tradeId == 1002 }
        assertEquals("27-inch QHD Monitor", monitor.title)
        assertTrue(monitor.isInWatchList)
        // Checks that the watch-list flag is set per listing: listing 1001, if it is in the feed,
        // must not be marked as watched.
        assertTrue(trades.none { it.tradeId == 1001 && it.isInWatchList })
    }

    @Test
    fun anErrorBodyBecomesTheErrorsOfAFailedResult() = runBlocking {
        val result = api.newApiService.watchlistAddItems(listOf(9999))
        assertTrue(result is ApiResult.Error)
        assertEquals("TRADE_NOT_FOUND", (result as ApiResult.Failure).errors!!.getFirstError().code)
        // The rejected id must not have reached the stub's watch list, so a failed add leaves the
        // backend unchanged.
        assertTrue(backend.watchList().none { it == 9999 })
    }

    @Test
    fun errorConverterWrapsALoneErrorAndIgnoresOtherBodies() {
        val converter = ErrorConverter()
        val single = converter.convert("""{"code":"X","message":"m","param":"p"}""")!!
        assertEquals(listOf("X"), single.errors.map { it.code })
        // When a body has both an errors array and a top-level code, only the array is read: the
        // result holds A, and B is dropped.
        val both = converter.convert("""{"errors":[{"code":"A","message":"m","param":null}],"code":"B"}""")!!
        assertEquals(listOf("A"), both.errors.map { it.code })
        // A body that is not JSON, such as a gateway's HTML page, gives null.
        assertNull(converter.convert("<html>Bad gateway</html>"))
    }
}

package com.dallanor.app.v3.repository

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.dallanor.app.v3.database.UserDao
import com.dallanor.app.v3.model.User
import com.dallanor.app.v3.network.ApiResponse
import com.dallanor.app.v3.network.BobeApiService
import io.reactivex.Maybe

/** The signed-in user: as stored on the device, else as the server has the account. */
class UserRepository(private val userDao: UserDao, private val apiService: BobeApiService) {

    /** The stored user, else the server's account of the session; nothing when neither answers. */
    fun getUser(): Maybe<User> = Maybe.fromCallable<User> { userDao.getUser() }.switchIfEmpty(fetchAccount())

    /** The account request, made on the main thread where its LiveData is observed. */
    private fun fetchAccount(): Maybe<User> = Maybe.create { emitter ->
        Handler(Looper.getMainLooper()).post {
            val call = apiService.getUserAccountDetails()
            call.observeForever(object : Observer<ApiResponse<User>> {
                override fun onChanged(response: ApiResponse<User>) {
                    call.removeObserver(this)
                    val user = response.response?.body()
                    if (response.isSuccessful && user != null) emitter.onSuccess(user) else emitter.onComplete()
                }
            })
        }
    }
}

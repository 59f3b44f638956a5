/*
 * Wraps the registration, country and newsletter calls as LiveData Resource streams from
 * NetworkResource. getCountries maps its response stream so that callers receive only the country
 * list.
 */
package com.dallanor.app.v3.feature.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.dallanor.app.v3.enums.ResourceStatus
import com.dallanor.app.v3.model.Country
import com.dallanor.app.v3.model.NewsletterSubscriptionsResponse
import com.dallanor.app.v3.model.OtpRequiredResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** The registration request and the countries and newsletters its form offers. */
class RegistrationRepository(private val api: BobeApiService) {

    fun register(params: Map<String, String>): LiveData<Resource<OtpRequiredResponse>> =
            NetworkResource.of(api.submitUserRegistration(params))

    /** The countries, each with its flag. */
    fun getCountries(): LiveData<Resource<List<Country>>> =
            Transformations.map(NetworkResource.of(api.getCountries())) { resource ->
                if (resource.resourceStatus == ResourceStatus.SUCCESS) {
                    // On success the list is taken out of the response and kept with the same
                    // code; a null response or list gives a success that carries null.
                    Resource.success(resource.response?.countries, resource.code)
                } else {
                    // For any other status the same object is passed on, recast to the list type
                    // without a runtime check, keeping its status and code.
                    @Suppress("UNCHECKED_CAST")
                    (resource as Resource<List<Country>>)
                }
            }

    fun getNewsletterSubscriptions(): LiveData<Resource<NewsletterSubscriptionsResponse>> =
            NetworkResource.of(api.getSymbolicNewsletters())
}

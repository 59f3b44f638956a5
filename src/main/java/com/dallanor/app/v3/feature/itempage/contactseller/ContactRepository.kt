package com.dallanor.app.v3.feature.itempage.contactseller

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.ClassifiedContactResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** A classified's contact form: the buyer's own details and the seller's prompts, and sending it. */
class ContactRepository(private val api: BobeApiService) {

    fun getContact(tradeId: Int): LiveData<Resource<ClassifiedContactResponse>> =
            NetworkResource.of(api.getClassifiedContactItemDetails(tradeId))

    fun submitContact(tradeId: Int, params: Map<String, String>): LiveData<Resource<Void>> =
            NetworkResource.of(api.submitContactSeller(tradeId, params))
}

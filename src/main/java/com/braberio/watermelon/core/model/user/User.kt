/*
 * Account models: whether a cancelled account can be retrieved, and the contact details wrapped in
 * ContactResponse.
 */
package com.braberio.watermelon.core.model.user

data class CancellationRetrieve(val isExists: Boolean = false)

data class ContactInfo(
    val company: String = "",
    val qq: String = "",
    val wechat: String = "",
    val tel: String = "",
    val beian: String = ""
)

data class ContactResponse(val data: ContactInfo? = null)

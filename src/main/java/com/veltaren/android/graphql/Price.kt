package com.veltaren.android.graphql

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The price a subscription plan is offered at; nothing reads its fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Price

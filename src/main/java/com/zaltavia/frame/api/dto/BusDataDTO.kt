/*
 * Holds the payload under busData, inside RespDTO.data for the scan calls.
 */
package com.zaltavia.frame.api.dto

data class BusDataDTO<T>(val busData: T)

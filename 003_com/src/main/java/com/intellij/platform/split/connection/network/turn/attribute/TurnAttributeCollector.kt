/*
 * Reads single attributes out of decoded STUN/TURN messages, each by attribute type and cast.
 * Depending on the getter, an absent attribute yields 0, null or an IllegalArgumentException.
 */
package com.intellij.platform.split.connection.network.turn.attribute

import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.ErrorCodeAttribute
import org.ice4j.attribute.LifetimeAttribute
import org.ice4j.attribute.NonceAttribute
import org.ice4j.attribute.RealmAttribute
import org.ice4j.attribute.XorMappedAddressAttribute
import org.ice4j.attribute.XorRelayedAddressAttribute
import org.ice4j.message.Message

/** Reads the attributes of STUN/TURN responses. */
object TurnAttributeCollector {
  /** The allocation lifetime in seconds, 0 when the response has none. */
  fun getLifetime(message: Message): Int = (message.getAttribute(Attribute.LIFETIME) as? LifetimeAttribute)?.lifetime ?: 0

  /**
   * XOR-encoded addresses are decoded with the message's transaction id, so the message must keep
   * the id it arrived with.
   */
  fun getMappedAddress(message: Message): TransportAddress =
    (message.getAttribute(Attribute.XOR_MAPPED_ADDRESS) as? XorMappedAddressAttribute)?.getAddress(message.transactionID)
    ?: throw IllegalArgumentException("no mapped address in $message")

  fun getRelayedAddress(message: Message): TransportAddress =
    (message.getAttribute(Attribute.XOR_RELAYED_ADDRESS) as? XorRelayedAddressAttribute)?.getAddress(message.transactionID)
    ?: throw IllegalArgumentException("no relayed address in $message")

  /**
   * 0 means the message has no ERROR-CODE, so comparing a success answer with 401 or 438 is simply
   * false.
   */
  fun getErrorCode(message: Message): Int = (message.getAttribute(Attribute.ERROR_CODE) as? ErrorCodeAttribute)?.errorCode?.code ?: 0

  /**
   * Null when the message carries no error.
   */
  fun getErrorReason(message: Message): String? = (message.getAttribute(Attribute.ERROR_CODE) as? ErrorCodeAttribute)?.reasonPhrase

  fun getRealm(message: Message): ByteArray? = (message.getAttribute(Attribute.REALM) as? RealmAttribute)?.realm

  /**
   * Null when absent; TurnClient refuses a 401 without realm but stores a missing nonce as null.
   */
  fun getNonce(message: Message): ByteArray? = (message.getAttribute(Attribute.NONCE) as? NonceAttribute)?.nonce
}

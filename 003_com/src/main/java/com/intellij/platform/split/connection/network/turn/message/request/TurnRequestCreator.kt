package com.intellij.platform.split.connection.network.turn.message.request

import com.intellij.openapi.diagnostic.Logger
import org.ice4j.message.Message
import org.ice4j.stack.TransactionID

/** Creates a STUN/TURN request under a new transaction id, which [create] gets to put into its attributes. */
object TurnRequestCreator {
  private val logger = Logger.getInstance(TurnRequestCreator::class.java)

  fun create(name: String, create: (transactionId: ByteArray) -> Message): Message {
    val transactionId = TransactionID.createNewTransactionID().bytes
    val message = create(transactionId)
    message.transactionID = transactionId
    if (logger.isDebugEnabled) logger.debug("request $name: $message")
    return message
  }
}

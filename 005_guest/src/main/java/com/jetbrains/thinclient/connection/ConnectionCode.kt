package com.jetbrains.thinclient.connection

/** How a client connection ended, by the exit code it ends with. */
enum class ConnectionCode(val code: Int) {
  SUCCESS(0),
  CANCELLED(1),
  WARNING(2),
  INTER_IDE_PIPE(3),
  GUEST_LIMIT_REACHED(4),
  HOST_CRASHED(5),
  CANNOT_CONNECT_NO_RETRIES(6),
  GUEST_NOT_FOUND(7),
  CONNECTION_DECLINED(8),
  BAD_LIFETIME(9),
  GUEST_KICKED(10),
  SESSION_FINISHED_MARKER(11),
  HOST_EXITING(12),
  HOST_EXIT(13),
  INTERNAL_ERROR(14),
  OTHER_CONTROLLER_LAUNCHED(15),
}

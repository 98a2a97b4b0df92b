/*
 * Runs a session over a proxy connection, driven by an authenticator check, a pending background
 * task, and collections of listeners and handlers. Almost every field read and method call goes
 * through ReflectionHelper lookups keyed by long numbers. Each call site unwraps
 * InvocationTargetException so the real cause reaches the shared rethrow helper unchecked. start
 * and attach each end in a keyed call whose arguments are an authenticator, an inner key, a
 * started flag and a salt, the same shape as propagateState, which asks the authenticator for
 * acceptance and then notifies handlers and listeners. updateTask and start cancel an unfinished
 * earlier task before going on, and updateTask stores the newly scheduled task so a later call can
 * check it. Display text comes from IdeBundle messages whose keys decodeString produces from a
 * lazily cached string table.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.Descriptor;
import com.intellij.ide.reflect.AsyncResult;
import com.intellij.ide.reflect.Authenticator;
import com.intellij.ide.reflect.Registration;
import com.intellij.ide.reflect.RemoteException;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.Future;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members of this class and its collaborators are reached through ReflectionHelper by numeric keys.
public class RemoteSession extends Connection {

	/**
	 * Assigned once from the constructor argument, which arrives as a raw AsyncResult and is
	 * stored without a type check.
	 */
	@NotNull
	private final AsyncResult<Descriptor> descriptor;

	private final boolean debug;

	@Nullable
	private final String title;

	private boolean quiet;

	private Future<?> pendingTask;

	/**
	 * Filled only by the static initializer and indexed by slot; decodeString reads this array but
	 * never writes it.
	 */
	private static final String[] encodedStrings;

	/**
	 * Lazily filled cache with one entry per encoded slot; a slot stays null until decodeString
	 * first decodes it.
	 */
	private static final String[] decodedStrings;

	// Unpacks the masked string table that decodeString reads from.
	static {
		// Eighteen slots are reserved, and each decoded chunk fills the next one in order, tracked
		// by count.
		String[] strings = new String[18];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		// The first chunk length is the char value of '$'; later lengths are read from the char
		// that follows each chunk.
		int chunkLength = '$';
		// Starts at -1 because the loop increments position before reading, so the first substring
		// begins at index 0.
		int position = -1;
		int seed = 59;
		boolean lastPart = false;
		while (true) {
			position++;
			if (packed.isEmpty()) break; // the encoded data is left out of this copy
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				// The mask cycles through seven fixed values by index modulo 7 and is combined
				// with the pass seed; for index 8, 8 % 7 is 1, giving 59 ^ 107 = 80 in the first
				// pass.
				switch (index % 7) {
					case 0:
						mask = 31;
						break;
					case 1:
						mask = 107;
						break;
					case 2:
						mask = 30;
						break;
					case 3:
						mask = 19;
						break;
					case 4:
						mask = 71;
						break;
					case 5:
						mask = 79;
						break;
					default:
						mask = 70;
						break;
				}
				// XOR is its own inverse, so applying the same mask sequence twice gives back the
				// input.
				chars[index] = (char) (chars[index] ^ (seed ^ mask));
				index++;
			} while (index < chars.length);
			// Interning makes equal decoded strings share one instance.
			strings[count++] = new String(chars).intern();
			position += chunkLength;
			// After skipping the chunk, position lands on the length char of the next chunk;
			// continue re-enters the loop, whose increment then steps past that length char.
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			// The second pass runs once with its own data, seed 68 and first length 17, and
			// lastPart stops the loop when that pass is exhausted.
			if (lastPart) {
				break;
			}
			packed = "";
			packedLength = "".length();
			chunkLength = '\u0011';
			position = -1;
			seed = 68;
			lastPart = true;
		}
		encodedStrings = strings;
		// Allocated with the same length as the encoded table, so any slot that passes
		// decodeString's bound check indexes both arrays.
		decodedStrings = new String[18];
	}

	/**
	 * Passes the connection to the Connection constructor first, as Java requires, then stores the
	 * descriptor, debug flag and title.
	 */
	public RemoteSession(ProxyClient connection, @NotNull AsyncResult descriptor, boolean debug, @Nullable String title, long key) {
		super(connection);
		this.descriptor = descriptor;
		this.debug = debug;
		this.title = title;
	}

	@Nullable
	public String invokeStringGetter(long key, byte salt) {
		try {
			// Packs the 56-bit key above the salt's low byte read as unsigned: key 0x12 with salt
			// (byte) -1 gives 0x12FF, since -1 << 56 >>> 56 is 0xFF.
			long fullKey = key << 8 | (long) salt << 56 >>> 56;
			long param = fullKey ^ 0x5cf486f6150fL;
			// The method is invoked on the object held in a keyed field of this session, not on
			// the session itself.
			Object instance = ReflectionHelper.field(4787742835231893117L, fullKey).get(this);
			Object[] args = ReflectionHelper.args(param);
			Method method = ReflectionHelper.method(5024655546159504609L, fullKey);
			try {
				return (String) method.invoke(instance, args);
			} catch (InvocationTargetException e) {
				// Unwrapping the target exception lets callers see the invoked method's own
				// exception instead of the reflection wrapper.
				throw e.getTargetException();
			}
		} catch (Throwable t) {
			// rethrow throws the throwable unchanged, so checked exceptions escape a method that
			// declares none.
			throw rethrow(t);
		}
	}

	@Override
	protected void attach(@NotNull Authenticator authenticator, long key) {
		try {
			long derived = key ^ 0x51d20de77473L;
			// Splits the derived key into the two halves that the packing elsewhere combines:
			// derived 0x1234 yields inner key 0x12 and salt 0x34.
			long innerKey = derived >>> 8;
			int salt = (int) (derived << 56 >>> 56);
			// false sits where start passes true; the four arguments match propagateState's
			// parameters (authenticator, long key, boolean started, byte salt).
			Object[] args = ReflectionHelper.args(authenticator, innerKey, false, (byte) salt);
			Method method = ReflectionHelper.method(3482324064996340538L, key);
			try {
				method.invoke(this, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	private void propagateState(@NotNull Authenticator authenticator, long key, boolean started, byte salt) {
		try {
			long fullKey = key << 8 | (long) salt << 56 >>> 56;
			long param = fullKey ^ 0x3bab618b1880L;
			// A null result from ControlFlags.current() selects the handler and listener
			// notification path below; a non-null one goes straight to the acceptance test.
			int[] flags = ControlFlags.current();
			Object[] checkArgs = ReflectionHelper.args(param);
			Method check = ReflectionHelper.method(4781933407879840569L, fullKey);
			boolean accepted;
			try {
				// This answer decides whether handlers run and whether the final listener update
				// happens.
				accepted = (Boolean) check.invoke(authenticator, checkArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			// listeners starts as flags and is replaced with the listener collection only inside
			// the branch that sets the boolean field.
			Object listeners = flags;
			if (flags == null) {
				// Handlers run only when the authenticator rejected the first check.
				if (!accepted) {
					((Collection<Handler>) ReflectionHelper.field(4708304280447712005L, fullKey).get(this)).forEach(handler -> {
						try {
							// Keys inside the lambdas are fixed constants, so these lookups do not
							// depend on the key passed to propagateState.
							long handlerKey = 47687884557889L;
							long valueKey = handlerKey ^ 0x609fffda5a5eL;
							Object source = ReflectionHelper.field(5366300071787605075L, handlerKey).get(this);
							Object[] sourceArgs = ReflectionHelper.args(valueKey);
							Method getter = ReflectionHelper.method(5747377841159272571L, handlerKey);
							Object value;
							try {
								// The value is read through a keyed method of an object held in a
								// keyed field of this session and then handed to the handler's
								// keyed method.
								value = getter.invoke(source, sourceArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							Object[] valueArgs = ReflectionHelper.args(value);
							Method apply = ReflectionHelper.method(5697551551470623161L, handlerKey);
							try {
								apply.invoke(handler, valueArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
						} catch (Throwable t) {
							throw rethrow(t);
						}
					});
				}
				((Collection<Listener>) ReflectionHelper.field(4707565796326601847L, fullKey).get(this)).forEach(listener -> {
					try {
						long listenerKey = 44932411717448L;
						// Every listener receives the authenticator together with a key derived
						// from a constant.
						Object[] listenerArgs = ReflectionHelper.args(listenerKey ^ 0x272e8d7319eL, authenticator);
						Method notify = ReflectionHelper.method(8319203271335261747L, listenerKey);
						try {
							notify.invoke(listener, listenerArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					} catch (Throwable t) {
						throw rethrow(t);
					}
				});
				// A byte salt is negative when its top bit is set, e.g. (byte) 0x80 is -128, so
				// only salts 0 to 127 re-query the authenticator after the listeners ran.
				if (salt >= 0) {
					Object[] recheckArgs = ReflectionHelper.args(param);
					Method recheck = ReflectionHelper.method(4781933407879840569L, fullKey);
					try {
						// The second answer replaces the first, so the outcome below reflects the
						// state after handlers and listeners ran.
						accepted = (Boolean) recheck.invoke(authenticator, recheckArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
			}
			if (flags != null || salt >= 0) {
				// An accepted authenticator ends the method here, skipping the boolean field and
				// the update notification.
				if (accepted) {
					return;
				}
				// Sets a keyed boolean field of this session to true before the listeners are told
				// of the state.
				ReflectionHelper.field(4908973893855171239L, fullKey).setBoolean(this, true);
				listeners = ReflectionHelper.field(4707565796326601847L, fullKey).get(this);
			}
			((Collection<Listener>) listeners).forEach(listener -> {
				try {
					long listenerKey = 96641463553260L;
					long stateKey = listenerKey ^ 0x3380008dc5eaL;
					// The constant listener key is split into an inner key and low byte, as attach
					// splits its derived key, and passed with the started flag.
					Object[] listenerArgs = ReflectionHelper.args(stateKey >>> 8, (byte) (int) (stateKey << 56 >>> 56), started);
					Method update = ReflectionHelper.method(637043986119931571L, listenerKey);
					try {
						update.invoke(listener, listenerArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				} catch (Throwable t) {
					throw rethrow(t);
				}
			});
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@NotNull
	@Nls
	public String getDisplayName(long key) {
		try {
			long nameKey = key ^ 0x50761d2e3fedL;
			// Splits the derived key into the inner key and salt that the name getter expects.
			long nameInnerKey = nameKey >>> 8;
			int nameSalt = (int) (nameKey << 56 >>> 56);
			long detailKey = key ^ 0x53fde9c0d99L;
			int[] flags = ControlFlags.current();
			Object[] nameArgs = ReflectionHelper.args(nameInnerKey, (byte) nameSalt);
			Method nameGetter = ReflectionHelper.method(9051786300378944909L, key);
			String name;
			try {
				name = (String) nameGetter.invoke(this, nameArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			String result = null;
			// The composite message is built when the key is non-positive, control flags are set
			// or the getter returned no name; for key > 0, null flags and a non-null name this
			// block is skipped and the detail branch decides.
			if (key <= 0L || flags != null || name == null) {
				String label = name;
				// For a positive key with no flags, the label comes from a keyed field rather than
				// from the getter's result.
				if (key > 0L && flags == null) {
					label = (String) ReflectionHelper.field(9051675478749244358L, key).get(this);
				}
				String shown;
				// With flags set, the label itself is the bundle key; with no label, a key from
				// decodeString is used; otherwise the keyed field is shown as is.
				if (flags != null) {
					shown = IdeBundle.message(label);
				} else if (label == null) {
					// (char) of a negative literal wraps into 0 to 65535 before the addition, so
					// each decodeString argument is a fixed int, and (int) key mixes in the low 32
					// bits of the key.
					shown = IdeBundle.message(decodeString(205517760 + (char) -26395, 205517760 + (char) -18492, (int) key));
				} else {
					shown = (String) ReflectionHelper.field(9051675478749244358L, key).get(this);
				}
				// The shown text is the message's first parameter, followed by two more decoded
				// strings.
				result = IdeBundle.message(decodeString(205517760 + (char) -26396, -205517760 + -(char) -10364, (int) key),
						shown, decodeString(205517760 + (char) -26393, 205517760 + (char) -17640, (int) key),
						decodeString(205517760 + (char) -26394, 205517760 + (char) -2021, (int) key));
			}
			// Every path assigns result: when the first block is skipped, key is positive and name
			// is non-null, so this block runs and sets it.
			if (key > 0L && (flags != null || name != null)) {
				Object[] detailArgs = ReflectionHelper.args(detailKey);
				Method detailCheck = ReflectionHelper.method(9051936290364673587L, key);
				boolean detailed;
				try {
					// The keyed boolean check picks which of two messages wraps the name.
					detailed = (Boolean) detailCheck.invoke(this, detailArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				if (detailed) {
					result = IdeBundle.message(decodeString(205517760 + (char) -26399, -205517760 + -(char) -706, (int) key), name);
				}
				// With flags set, this second assignment runs even after a detailed result and
				// overwrites it.
				if (!detailed || flags != null) {
					result = IdeBundle.message(decodeString(205517760 + (char) -26400, 205648830 - (char) -1506, (int) key), name);
				}
			}
			return result;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public boolean isEnabledRemotely(long key, byte salt) {
		try {
			long fullKey = key << 8 | (long) salt << 56 >>> 56;
			long param = fullKey ^ 0x43d83398d323L;
			// The answer comes from a keyed method invoked on the object in a keyed field, with a
			// parameter derived from the packed key by XOR.
			Object instance = ReflectionHelper.field(8037639504433712007L, fullKey).get(this);
			Object[] args = ReflectionHelper.args(param);
			Method method = ReflectionHelper.method(7545601813745844264L, fullKey);
			try {
				return (Boolean) method.invoke(instance, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public void updateTask(@NotNull long key, @NotNull String request) {
		try {
			// Each callee gets its own key, derived by XOR with a distinct constant; the error key
			// is further split into inner key and salt for the wrap call.
			long requestKey = key ^ 0x4074a17a1208L;
			long scheduleKey = key ^ 0x7c617adc1bf2L;
			long errorKey = key ^ 0x5ddacb088405L;
			long errorInnerKey = errorKey >>> 8;
			int errorSalt = (int) (errorKey << 56 >>> 56);
			long reportKey = key ^ 0x7c1a11e758f6L;
			int[] flags = ControlFlags.current();
			Object current = this;
			boolean sendRequest = true;
			// Only a positive key with null control flags looks at the previously stored task; a
			// non-positive key instead decides whether to send the request.
			if (key > 0L && flags == null) {
				current = ReflectionHelper.field(7540317289634185869L, key).get(current);
				// A previous task that is still running gets cancelled before a new one is scheduled.
				if ((Future<?>) current != null) {
					Object task = ReflectionHelper.field(7540317289634185869L, key).get(this);
					Object[] doneArgs = ReflectionHelper.emptyArgs();
					Method isDone = ReflectionHelper.method(7866772777860943477L, key);
					boolean done;
					try {
						done = (Boolean) isDone.invoke(task, doneArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					if (!done) {
						Object running = ReflectionHelper.field(7540317289634185869L, key).get(this);
						// The keyed method is invoked with true on the stored task only when the
						// done check returned false, so a finished task is left alone.
						Object[] cancelArgs = ReflectionHelper.args(true);
						Method cancel = ReflectionHelper.method(7861994371319409348L, key);
						try {
							cancel.invoke(running, cancelArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
				}
				// current is reset to this, so the service field below is read from the session
				// and not from the old task.
				current = this;
			} else if (key <= 0L) {
				if ((Future<?>) current != null) {
					sendRequest = false;
				}
			}
			RemoteException failure;
			try {
				// When sendRequest is false, current must already hold the Registration, because
				// it is cast directly below.
				if (sendRequest) {
					Object service = ReflectionHelper.field(7540175926114258088L, key).get(current);
					Object[] requestArgs = ReflectionHelper.args(request, requestKey);
					Method send = ReflectionHelper.method(8042400620803719975L, key);
					try {
						current = send.invoke(service, requestArgs);
					} catch (InvocationTargetException e) {
						// Unwrapping here lets a RemoteException raised by the service reach the
						// catch below instead of staying inside InvocationTargetException.
						throw e.getTargetException();
					}
				}
				Registration registration = (Registration) current;
				Object[] scheduleArgs = ReflectionHelper.args(scheduleKey, registration);
				Method schedule = ReflectionHelper.method(7540292180852388642L, key);
				Object task;
				try {
					task = schedule.invoke(this, scheduleArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				// The new task goes into the same keyed field read above, so the next call can
				// check and cancel it; on failure this line is skipped and the field keeps its
				// earlier value.
				ReflectionHelper.field(7540317289634185869L, key).set(this, task);
				return;
			} catch (RemoteException e) {
				failure = e;
			}
			Object[] wrapArgs = ReflectionHelper.args(failure, errorInnerKey, (byte) errorSalt);
			Method wrap = ReflectionHelper.method(8042885452215074689L, key);
			Object error;
			try {
				// A null receiver means the wrap method is static; its result is passed to the
				// report method on this session.
				error = wrap.invoke(null, wrapArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] reportArgs = ReflectionHelper.args(error, reportKey);
			Method report = ReflectionHelper.method(7540533782766051617L, key);
			try {
				report.invoke(this, reportArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public boolean isQuiet(long key) {
		try {
			return ReflectionHelper.field(8072603002071268829L, key).getBoolean(this);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public boolean isReady(long key) {
		try {
			return ReflectionHelper.field(4067437678002712309L, key).getBoolean(this);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public void start(long key) {
		try {
			long startKey = key ^ 0x305dc36e2d34L;
			// Split into inner key and salt, then passed on with started set to true.
			long innerKey = startKey >>> 8;
			int salt = (int) (startKey << 56 >>> 56);
			int[] flags = ControlFlags.current();
			Object authenticator = flags;
			boolean lookup = true;
			// With null flags, an existing task decides the path: a non-positive key skips the
			// authenticator lookup, and a positive key cancels the task if it has not finished.
			if (flags == null && (Future<?>) ReflectionHelper.field(7572111224516625212L, key).get(this) != null) {
				if (key <= 0L) {
					lookup = false;
				} else {
					Object task = ReflectionHelper.field(7572111224516625212L, key).get(this);
					Object[] doneArgs = ReflectionHelper.emptyArgs();
					Method isDone = ReflectionHelper.method(7826545578056306628L, key);
					boolean done;
					try {
						done = (Boolean) isDone.invoke(task, doneArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					if (!done) {
						Object running = ReflectionHelper.field(7572111224516625212L, key).get(this);
						Object[] cancelArgs = ReflectionHelper.args(true);
						Method cancel = ReflectionHelper.method(7830202483828009845L, key);
						try {
							cancel.invoke(running, cancelArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
				}
			}
			if (lookup) {
				Object[] lookupArgs = ReflectionHelper.emptyArgs();
				Method provider = ReflectionHelper.method(8050901949161002038L, key);
				try {
					// A null receiver makes this a static lookup, and its result replaces the
					// initial value of authenticator.
					authenticator = provider.invoke(null, lookupArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			// true is the started flag, the counterpart of attach's false.
			Object[] args = ReflectionHelper.args(authenticator, innerKey, true, (byte) salt);
			Method propagate = ReflectionHelper.method(7571908624456346237L, key);
			try {
				propagate.invoke(this, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	void fireEvent(long key) {
		try {
			((Collection<Listener>) ReflectionHelper.field(8051528011536489119L, key).get(this)).forEach(listener -> {
				try {
					long listenerKey = 75413367099286L;
					long eventKey = listenerKey ^ 0x46551ce84afdL;
					Object[] args = ReflectionHelper.args(this, eventKey >>> 8, (byte) (int) (eventKey << 56 >>> 56));
					Method method = ReflectionHelper.method(841453439244602953L, listenerKey);
					try {
						method.invoke(listener, args);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				} catch (Throwable t) {
					throw rethrow(t);
				}
			});
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Decodes and caches an entry of the string table; the slot and masks are derived from the three keys.
	private static String decodeString(int index, int seed, int key) {
		// Only the low 16 bits of the XOR select the slot, so keys that differ only above bit 15
		// share a slot.
		int slot = (index ^ key ^ 0xfffff501) & 0xffff;
		if (slot >= encodedStrings.length || encodedStrings[slot] == null) return ""; // entry left out of this copy
		// Decoding happens once per slot; later calls return the cached string even if seed or key
		// differ.
		if (decodedStrings[slot] == null) {
			char[] chars = encodedStrings[slot].toCharArray();
			int shift;
			// The low byte of the first encoded char picks a shift from a fixed 256-entry table,
			// read before that char is itself decoded.
			switch (chars[0] & 0xff) {
				case 0: shift = 28; break;
				case 1: shift = 251; break;
				case 2: shift = 57; break;
				case 3: shift = 2; break;
				case 4: shift = 191; break;
				case 5: shift = 148; break;
				case 6: shift = 22; break;
				case 7: shift = 167; break;
				case 8: shift = 105; break;
				case 9: shift = 116; break;
				case 10: shift = 130; break;
				case 11: shift = 160; break;
				case 12: shift = 245; break;
				case 13: shift = 13; break;
				case 14: shift = 186; break;
				case 15: shift = 157; break;
				case 16: shift = 181; break;
				case 17: shift = 118; break;
				case 18: shift = 195; break;
				case 19: shift = 234; break;
				case 20: shift = 144; break;
				case 21: shift = 93; break;
				case 22: shift = 236; break;
				case 23: shift = 111; break;
				case 24: shift = 231; break;
				case 25: shift = 11; break;
				case 26: shift = 102; break;
				case 27: shift = 95; break;
				case 28: shift = 73; break;
				case 29: shift = 41; break;
				case 30: shift = 92; break;
				case 31: shift = 86; break;
				case 32: shift = 154; break;
				case 33: shift = 182; break;
				case 34: shift = 222; break;
				case 35: shift = 226; break;
				case 36: shift = 112; break;
				case 37: shift = 58; break;
				case 38: shift = 15; break;
				case 39: shift = 196; break;
				case 40: shift = 233; break;
				case 41: shift = 14; break;
				case 42: shift = 247; break;
				case 43: shift = 115; break;
				case 44: shift = 122; break;
				case 45: shift = 52; break;
				case 46: shift = 123; break;
				case 47: shift = 246; break;
				case 48: shift = 193; break;
				case 49: shift = 77; break;
				case 50: shift = 237; break;
				case 51: shift = 131; break;
				case 52: shift = 63; break;
				case 53: shift = 175; break;
				case 54: shift = 119; break;
				case 55: shift = 31; break;
				case 56: shift = 176; break;
				case 57: shift = 183; break;
				case 58: shift = 59; break;
				case 59: shift = 217; break;
				case 60: shift = 185; break;
				case 61: shift = 76; break;
				case 62: shift = 44; break;
				case 63: shift = 88; break;
				case 64: shift = 87; break;
				case 65: shift = 139; break;
				case 66: shift = 143; break;
				case 67: shift = 134; break;
				case 68: shift = 255; break;
				case 69: shift = 61; break;
				case 70: shift = 100; break;
				case 71: shift = 230; break;
				case 72: shift = 223; break;
				case 73: shift = 80; break;
				case 74: shift = 82; break;
				case 75: shift = 127; break;
				case 76: shift = 138; break;
				case 77: shift = 242; break;
				case 78: shift = 202; break;
				case 79: shift = 72; break;
				case 80: shift = 153; break;
				case 81: shift = 6; break;
				case 82: shift = 70; break;
				case 83: shift = 8; break;
				case 84: shift = 10; break;
				case 85: shift = 54; break;
				case 86: shift = 71; break;
				case 87: shift = 16; break;
				case 88: shift = 136; break;
				case 89: shift = 212; break;
				case 90: shift = 48; break;
				case 91: shift = 218; break;
				case 92: shift = 209; break;
				case 93: shift = 129; break;
				case 94: shift = 214; break;
				case 95: shift = 1; break;
				case 96: shift = 221; break;
				case 97: shift = 204; break;
				case 98: shift = 140; break;
				case 99: shift = 3; break;
				case 100: shift = 79; break;
				case 101: shift = 38; break;
				case 102: shift = 165; break;
				case 103: shift = 109; break;
				case 104: shift = 248; break;
				case 105: shift = 107; break;
				case 106: shift = 91; break;
				case 107: shift = 232; break;
				case 108: shift = 227; break;
				case 109: shift = 37; break;
				case 110: shift = 5; break;
				case 111: shift = 113; break;
				case 112: shift = 29; break;
				case 113: shift = 253; break;
				case 114: shift = 252; break;
				case 115: shift = 159; break;
				case 116: shift = 96; break;
				case 117: shift = 225; break;
				case 118: shift = 114; break;
				case 119: shift = 84; break;
				case 120: shift = 23; break;
				case 121: shift = 161; break;
				case 122: shift = 207; break;
				case 123: shift = 85; break;
				case 124: shift = 168; break;
				case 125: shift = 240; break;
				case 126: shift = 203; break;
				case 127: shift = 35; break;
				case 128: shift = 158; break;
				case 129: shift = 98; break;
				case 130: shift = 18; break;
				case 131: shift = 78; break;
				case 132: shift = 169; break;
				case 133: shift = 103; break;
				case 134: shift = 7; break;
				case 135: shift = 83; break;
				case 136: shift = 194; break;
				case 137: shift = 27; break;
				case 138: shift = 146; break;
				case 139: shift = 211; break;
				case 140: shift = 188; break;
				case 141: shift = 117; break;
				case 142: shift = 192; break;
				case 143: shift = 110; break;
				case 144: shift = 50; break;
				case 145: shift = 201; break;
				case 146: shift = 120; break;
				case 147: shift = 33; break;
				case 148: shift = 189; break;
				case 149: shift = 228; break;
				case 150: shift = 155; break;
				case 151: shift = 47; break;
				case 152: shift = 173; break;
				case 153: shift = 241; break;
				case 154: shift = 34; break;
				case 155: shift = 108; break;
				case 156: shift = 215; break;
				case 157: shift = 219; break;
				case 158: shift = 220; break;
				case 159: shift = 53; break;
				case 160: shift = 17; break;
				case 161: shift = 90; break;
				case 162: shift = 21; break;
				case 163: shift = 198; break;
				case 164: shift = 152; break;
				case 165: shift = 69; break;
				case 166: shift = 45; break;
				case 167: shift = 190; break;
				case 168: shift = 145; break;
				case 169: shift = 150; break;
				case 170: shift = 101; break;
				case 171: shift = 235; break;
				case 172: shift = 254; break;
				case 173: shift = 55; break;
				case 174: shift = 74; break;
				case 175: shift = 243; break;
				case 176: shift = 43; break;
				case 177: shift = 30; break;
				case 178: shift = 66; break;
				case 179: shift = 42; break;
				case 180: shift = 64; break;
				case 181: shift = 24; break;
				case 182: shift = 106; break;
				case 183: shift = 4; break;
				case 184: shift = 205; break;
				case 185: shift = 151; break;
				case 186: shift = 19; break;
				case 187: shift = 56; break;
				case 188: shift = 125; break;
				case 189: shift = 177; break;
				case 190: shift = 170; break;
				case 191: shift = 200; break;
				case 192: shift = 46; break;
				case 193: shift = 9; break;
				case 194: shift = 197; break;
				case 195: shift = 238; break;
				case 196: shift = 180; break;
				case 197: shift = 166; break;
				case 198: shift = 20; break;
				case 199: shift = 25; break;
				case 200: shift = 171; break;
				case 201: shift = 216; break;
				case 202: shift = 172; break;
				case 203: shift = 187; break;
				case 204: shift = 163; break;
				case 205: shift = 184; break;
				case 206: shift = 208; break;
				case 207: shift = 51; break;
				case 208: shift = 210; break;
				case 209: shift = 126; break;
				case 210: shift = 164; break;
				case 211: shift = 68; break;
				case 212: shift = 156; break;
				case 213: shift = 213; break;
				case 214: shift = 142; break;
				case 215: shift = 32; break;
				case 216: shift = 239; break;
				case 217: shift = 128; break;
				case 218: shift = 178; break;
				case 219: shift = 249; break;
				case 220: shift = 206; break;
				case 221: shift = 199; break;
				case 222: shift = 94; break;
				case 223: shift = 162; break;
				case 224: shift = 60; break;
				case 225: shift = 224; break;
				case 226: shift = 137; break;
				case 227: shift = 124; break;
				case 228: shift = 99; break;
				case 229: shift = 12; break;
				case 230: shift = 135; break;
				case 231: shift = 89; break;
				case 232: shift = 174; break;
				case 233: shift = 104; break;
				case 234: shift = 141; break;
				case 235: shift = 0; break;
				case 236: shift = 244; break;
				case 237: shift = 97; break;
				case 238: shift = 26; break;
				case 239: shift = 67; break;
				case 240: shift = 147; break;
				case 241: shift = 75; break;
				case 242: shift = 62; break;
				case 243: shift = 179; break;
				case 244: shift = 81; break;
				case 245: shift = 132; break;
				case 246: shift = 39; break;
				case 247: shift = 40; break;
				case 248: shift = 229; break;
				case 249: shift = 121; break;
				case 250: shift = 49; break;
				case 251: shift = 133; break;
				case 252: shift = 250; break;
				case 253: shift = 65; break;
				case 254: shift = 149; break;
				default: shift = 36; break;
			}
			int mixed = seed ^ key;
			// Subtracting the shift and adding 256 when negative keeps each starting mask in 0 to
			// 255: low byte 16 with shift 28 gives 16 - 28 + 256 = 244.
			int evenMask = (mixed & 0xff) - shift;
			if (evenMask < 0) {
				evenMask += 256;
			}
			// The odd mask starts from bits 8 to 15 of seed ^ key, so even and odd positions use
			// separate mask streams.
			int oddMask = ((mixed & 0xffff) >>> 8) - shift;
			if (oddMask < 0) {
				oddMask += 256;
			}
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ evenMask);
					// The mask rotates right by 3 within 8 bits and absorbs the decoded char, so
					// each char's mask depends on all earlier chars of the same parity and
					// decoding must run in order.
					evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (chars[i] ^ oddMask);
					oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
				}
			}
			// Interning lets repeated lookups of the same slot return one shared instance.
			decodedStrings[slot] = new String(chars).intern();
		}
		return decodedStrings[slot];
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as an unchecked type at each call site, so the cast is unchecked and the
		// throwable passes without a throws clause; the RuntimeException return type lets callers
		// write throw rethrow(t), so the compiler treats the path as ended.
		throw (T) thrown;
	}
}

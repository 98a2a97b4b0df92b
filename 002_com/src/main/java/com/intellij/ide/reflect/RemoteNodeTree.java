/*
 * Builds and serves a tree of session nodes behind the ConsentController methods. Nearly every
 * member it touches is reached at run time through ReflectionHelper.findMethod and findField,
 * using a long identifier plus a seed taken from the caller's key or from a fixed constant. The
 * constructor fills a map field from the host's node collection. The query methods resolve
 * sessions against a root session and a node lookup held in fields of this object. findEntry and
 * collectChildren change entries and then run resolved notify or refresh calls, and
 * scheduleRefresh hands updateSelection to the application executor. Many branches also depend on
 * whether Marker.value() is null and on the sign of the key.
 */
package com.intellij.ide.reflect;

import com.intellij.ide.consent.Config;
import com.intellij.ide.session.EntryModel;
import com.intellij.ide.entries.EntryStore;
import com.intellij.ide.consent.SessionInfo;
import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.consent.EntryListener;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.state.model.EntryStatus;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

/**
 * Extends AbstractNodeBase, passing host and id to its constructor. Every public method and the
 * constructor wrap their body in a catch of Throwable that goes through sneakyRethrow, so checked
 * exceptions from reflective calls reach callers without being declared.
 */
public class RemoteNodeTree extends AbstractNodeBase implements ConsentController {

	@NlsSafe
	private final String name;
	/**
	 * Parent session supplied at construction; final, so it never changes after the constructor.
	 */
	private final SessionInfo parent;
	/**
	 * Listener passed to the constructor. A null argument makes the constructor call
	 * formatError(0) before any field is assigned.
	 */
	@NotNull
	private final EntryListener descriptor;
	/**
	 * Entry store given at construction; final, so it stays the same object for the life of the
	 * tree.
	 */
	private final EntryStore context;
	/**
	 * Root session, assigned in the constructor from the SessionInfo returned by the second of two
	 * chained resolved calls that start at host.
	 */
	private final SessionInfo root;
	/**
	 * Starts empty and is a plain HashMap with no synchronization of its own, so writers on
	 * different threads need outside coordination.
	 */
	private final Map<SessionInfo, EntryNode> nodeMap = new HashMap<>();
	/**
	 * Package-visible host. It is given to the superclass and is the receiver of the constructor's
	 * first resolved call.
	 */
	final ProjectHost host;

	/**
	 * Stores the plain fields, then derives the root session from two chained resolved calls. It
	 * then walks a node collection read from host and puts each node into a map field under an id
	 * taken from the node. key and keyLow combine into one seed, which both selects the resolved
	 * members and yields the per-call argument keys.
	 */
	RemoteNodeTree(
		long key, ProjectHost host, @NotNull String name, @NotNull SessionInfo parent,
		@NlsContexts.DetailedDescription EntryListener descriptor,
		@NlsContexts.DetailedDescription EntryStore context, byte keyLow, String id
	) {
		super(host, id);
		this.host = host;
		// Packs key and keyLow into one seed: key moves up 8 bits, and the shift pair masks
		// keyLow's bits to 0..255. For key = 1 and keyLow = -2, (long)-2 << 56 >>> 56 is 0xFE, so
		// the seed is 0x100 | 0xFE = 0x1FE.
		long seed = key << 8 | (long) keyLow << 56 >>> 56;
		// Each derived key is the seed XORed with its own constant, so a given seed always yields
		// the same argument for a given call.
		long ownerKey = seed ^ 0x3d68f052574cL;
		long rootKey = seed ^ 0x11d559dfcea1L;
		// Splits rootKey into the (long, byte) pair that this class's key-and-keyLow methods take:
		// the high part drops the low 8 bits and the low part keeps only them. For rootKey 0x1234
		// that gives 0x12 and 0x34, and 0x12 << 8 | 0x34 rebuilds 0x1234.
		long rootKeyHigh = rootKey >>> 8;
		int rootKeyLow = (int) (rootKey << 56 >>> 56);
		long nodeIdKey = seed ^ 0x53a26abe50eeL;
		// Marker.value() is read once per call. The loop below and many later branches behave
		// differently when it is null.
		String marker = Marker.value();
		// formatError ends in a throw on every path, so a null descriptor stops construction here
		// and no field is assigned.
		if (descriptor == null) {
			formatError(0);
		}

		// All the work happens in one try. Any Throwable, including those unwrapped from
		// InvocationTargetException, leaves through sneakyRethrow unchanged.
		try {
			this.name = name;
			this.parent = parent;
			this.descriptor = descriptor;
			this.context = context;
			// The first resolved method is invoked on host with ownerKey. Its result is the
			// receiver of the next call, so the two calls must run in this order.
			Object[] ownerArgs = ReflectionHelper.args(ownerKey);
			Method ownerMethod = ReflectionHelper.findMethod(-5343854056121713535L, seed);

			Object owner;
			try {
				owner = ownerMethod.invoke(host, ownerArgs);
			} catch (InvocationTargetException e) {
				// Unwraps InvocationTargetException so the caller sees the exception thrown by the
				// invoked method itself. Most reflective calls in this class repeat this pattern.
				throw e.getTargetException();
			}

			// The root accessor receives rootKey as a high part plus a byte. Its SessionInfo
			// result becomes the final root field.
			Object[] rootArgs = ReflectionHelper.args(rootKeyHigh, (byte) rootKeyLow);
			Method rootMethod = ReflectionHelper.findMethod(-5354775363925145638L, seed);

			SessionInfo rootSession;
			try {
				rootSession = (SessionInfo) rootMethod.invoke(owner, rootArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			this.root = rootSession;
			// Reads a field of host reflectively and gets an iterator from it through a resolved
			// no-argument method. The loop then drives hasNext and next reflectively as well.
			Object nodes = ReflectionHelper.findField(-5341596732077283696L, seed).get(host);
			Object[] iteratorArgs = ReflectionHelper.noArgs();
			Method iteratorMethod = ReflectionHelper.findMethod(-5378764515809889762L, seed);

			Iterator iterator;
			try {
				iterator = (Iterator) iteratorMethod.invoke(nodes, iteratorArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			// Each pass asks hasNext and returns from the constructor when it is false. The while
			// condition repeats only while marker is non-null, so with a null marker at most one
			// node is stored.
			do {
				Object[] hasNextArgs = ReflectionHelper.noArgs();
				Method hasNextMethod = ReflectionHelper.findMethod(-5377439489480917059L, seed);

				boolean hasNext;
				try {
					hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}

				if (!hasNext) {
					return;
				}

				Object[] nextArgs = ReflectionHelper.noArgs();
				Method nextMethod = ReflectionHelper.findMethod(-5377530568818034385L, seed);

				Object next;
				try {
					next = nextMethod.invoke(iterator, nextArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}

				// Each element is cast to EntryNode, so an element of another type fails here with
				// ClassCastException, which sneakyRethrow passes on.
				EntryNode node = (EntryNode) next;
				// The target map is read from a field of this object. Each node goes into it
				// through a resolved two-argument call with the id first and the node second; the
				// id comes from a resolved method on the node given nodeIdKey.
				Object map = ReflectionHelper.findField(-5337431168461346356L, seed).get(this);
				Object[] idArgs = ReflectionHelper.args(nodeIdKey);
				Method idMethod = ReflectionHelper.findMethod(-5349503445714597629L, seed);

				Object nodeId;
				try {
					nodeId = idMethod.invoke(node, idArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}

				Object[] putArgs = ReflectionHelper.args(nodeId, node);
				Method putMethod = ReflectionHelper.findMethod(-5363205626302148349L, seed);

				try {
					putMethod.invoke(map, putArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			} while (marker != null);
		} catch (Throwable thrown) {
			throw sneakyRethrow(thrown);
		}
	}

	/**
	 * Returns a SessionInfo field of this object. When that field is null and marker is non-null,
	 * it falls back to a resolved method on this called with rootKey. With a null marker the
	 * stored value is returned as is, null included.
	 */
	@Override
	public SessionInfo getCurrentItem(long key) {
		try {
			// rootKey is key XORed with a constant. Unlike the constructor, no keyLow byte is
			// folded in here.
			long rootKey = key ^ 0x58aca001544cL;
			String marker = Marker.value();
			SessionInfo stored = (SessionInfo) ReflectionHelper.findField(141521580644100473L, key).get(this);
			String flag = marker;

			SessionInfo result;
			try {
				result = stored;
				if (flag == null) {
					return result;
				}

				if (result != null) {
					return stored;
				}
			} catch (IllegalArgumentException e) {
				throw wrap(e);
			}

			// Reached only when marker is non-null and the stored field is null. The result of the
			// resolved call on this is returned without being written back into the field.
			Object[] rootArgs = ReflectionHelper.args(rootKey);
			Method rootMethod = ReflectionHelper.findMethod(140385965518568097L, key);

			try {
				result = (SessionInfo) rootMethod.invoke(this, rootArgs);
				return result;
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable thrown) {
			throw sneakyRethrow(thrown);
		}
	}

	/**
	 * Reads the listener field reflectively. For a non-negative key, a null value triggers a
	 * resolved static call with argument 1 before returning. For a negative key the value is
	 * returned without that check, so null can come back.
	 */
	@NotNull
	@Override
	public EntryListener getDescriptor(long key) {
		try {
			try {
				EntryListener listener = (EntryListener) ReflectionHelper.findField(-3185807111358796546L, key).get(this);
				if (key >= 0L && listener == null) {
					Object[] errorArgs = ReflectionHelper.args(1);
					Method errorMethod = ReflectionHelper.findMethod(-3185115507214190506L, key);

					try {
						// Invoked with a null receiver, so the resolved method has to be static
						// for Method.invoke to accept it. If it returns normally, the null
						// listener is still returned.
						errorMethod.invoke(null, errorArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}

				return listener;
			} catch (IllegalArgumentException e) {
				throw wrap(e);
			}
		} catch (Throwable thrown) {
			throw sneakyRethrow(thrown);
		}
	}

	/**
	 * Returns the SessionInfo field that the identifier resolves to for this key, with no null
	 * check and no fallback.
	 */
	@Override
	public SessionInfo getParent(long key) {
		try {
			return (SessionInfo) ReflectionHelper.findField(6177581843305574130L, key).get(this);
		} catch (Throwable thrown) {
			throw sneakyRethrow(thrown);
		}
	}

	/**
	 * Reads a field, takes a no-argument resolved value from it, and passes that value to a
	 * resolved static method. The Collection returned is that static method's result, not the
	 * field itself.
	 */
	@Override
	public Collection getChildren(long key) {
		try {
			Object nodes = ReflectionHelper.findField(-310254064709785712L, key).get(this);
			Object[] valuesArgs = ReflectionHelper.noArgs();
			Method valuesMethod = ReflectionHelper.findMethod(-309138261966083572L, key);

			Object values;
			try {
				values = valuesMethod.invoke(nodes, valuesArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] copyArgs = ReflectionHelper.args(values);
			Method copyMethod = ReflectionHelper.findMethod(-309127121909531379L, key);

			try {
				return (Collection) copyMethod.invoke(null, copyArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable thrown) {
			throw sneakyRethrow(thrown);
		}
	}

	/**
	 * Builds a Config for one session. The root session is answered by a resolved method on a
	 * store field. Any other session is answered by looking up its node and combining the node's
	 * model with a flag read from the node's state. A session with no node yields null.
	 */
	@Override
	public Config getInfoState(long key, SessionInfo session, byte keyLow) {
		try {
			// Same seed packing as the constructor: key shifted up 8 bits, with keyLow's unsigned
			// byte in the low bits. For example, key 2 and keyLow 5 give 0x205.
			long seed = key << 8 | (long) keyLow << 56 >>> 56;
			long rootKey = seed ^ 0x487277c32daL;
			long storeKey = seed ^ 0x4a84266b85c7L;
			long modelKey = seed ^ 0x6be62e0df49fL;
			long stateKey = seed ^ 0x43443225aef1L;
			long flagKey = seed ^ 0x1ca990579fe4L;
			long configKey = seed ^ 0x7cbfe566f4c2L;
			String marker = Marker.value();
			Object found;
			// The labeled blocks act as an if/else chain. Breaking out of otherSession goes to the
			// node lookup; breaking out of resolved skips both the root branch and the lookup.
			resolved: {
				otherSession: {
					IllegalArgumentException failure;
					try {
						found = session;
						// With a null marker the session argument itself becomes the lookup result
						// and is cast to EntryNode below. This bypasses both the root comparison
						// and the node lookup.
						if (marker == null) {
							break resolved;
						}

						Object[] rootArgs = ReflectionHelper.args(rootKey);
						Method rootMethod = ReflectionHelper.findMethod(7450251624830884919L, seed);

						SessionInfo rootSession;
						try {
							rootSession = (SessionInfo) rootMethod.invoke(this, rootArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}

						// Uses equals, so a session that equals the root but is a different object
						// is still treated as the root.
						if (!found.equals(rootSession)) {
							break otherSession;
						}
					} catch (IllegalArgumentException caught) {
						try {
							throw wrap(caught);
						} catch (IllegalArgumentException rethrown) {
							failure = rethrown;
							throw wrap(failure);
						}
					}

					try {
						// Root branch: reads a store field of this and returns the Config produced
						// by a resolved method on it, given storeKey. The node-based branch below
						// is skipped entirely.
						Object store = ReflectionHelper.findField(7451010467961566057L, seed).get(this);
						Object[] storeArgs = ReflectionHelper.args(storeKey);
						Method storeMethod = ReflectionHelper.findMethod(7448292841143168522L, seed);

						try {
							return (Config) storeMethod.invoke(store, storeArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					} catch (IllegalArgumentException caught) {
						failure = caught;
					}

					throw wrap(failure);
				}

				// Non-root sessions are looked up by a resolved method on a field of this, with
				// the session as its only argument.
				Object nodes = ReflectionHelper.findField(7450877161310436167L, seed).get(this);
				Object[] lookupArgs = ReflectionHelper.args(session);
				Method lookupMethod = ReflectionHelper.findMethod(7431463716994500986L, seed);

				try {
					found = lookupMethod.invoke(nodes, lookupArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}

			// A null node ends in a null return, so callers get no Config for a session without a
			// node.
			EntryNode node = (EntryNode) found;
			try {
				if (node != null) {
					Object[] modelArgs = ReflectionHelper.args(modelKey);
					Method modelMethod = ReflectionHelper.findMethod(7447303862084563457L, seed);

					EntryModel model;
					try {
						model = (EntryModel) modelMethod.invoke(node, modelArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					// The state object comes from the node, and the enabled flag from a resolved
					// call on that state. Each call needs a non-null result from the one before
					// it.
					Object[] stateArgs = ReflectionHelper.args(stateKey);
					Method stateMethod = ReflectionHelper.findMethod(7450292286737273090L, seed);

					Object state;
					try {
						state = stateMethod.invoke(node, stateArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					Object[] flagArgs = ReflectionHelper.args(flagKey);
					Method flagMethod = ReflectionHelper.findMethod(7450163435408167659L, seed);

					boolean enabled;
					try {
						enabled = (Boolean) flagMethod.invoke(state, flagArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					// The fourth Config argument is the literal true on this path. The fifth
					// carries the flag read from the node's state.
					return new Config(configKey, session, model, true, enabled);
				}

				return null;
			} catch (IllegalArgumentException caught) {
				throw wrap(caught);
			}
		} catch (Throwable thrown) {
			throw sneakyRethrow(thrown);
		}
	}

	/**
	 * Looks up the session's node, then asks that node whether it is visible, through a resolved
	 * call given the split visibleKey. With a positive key and a non-null marker, a missing node
	 * answers false without any call.
	 */
	@Override
	public boolean isNodeVisible(SessionInfo session, long key) {
		try {
			// visibleKey is split the same way as the constructor's rootKey. visibleKeyHigh is
			// visibleKey >>> 8 and visibleKeyLow is its lowest byte, and the two are passed as a
			// (long, byte) pair.
			long visibleKey = key ^ 0x4f4bbc421046L;
			long visibleKeyHigh = visibleKey >>> 8;
			int visibleKeyLow = (int) (visibleKey << 56 >>> 56);
			String marker = Marker.value();
			Object nodes = ReflectionHelper.findField(6210910938797214224L, key).get(this);
			Object[] lookupArgs = ReflectionHelper.args(session);
			Method lookupMethod = ReflectionHelper.findMethod(6230342207225428013L, key);

			Object found;
			try {
				found = lookupMethod.invoke(nodes, lookupArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			EntryNode node = (EntryNode) found;
			String flag = marker;
			InvocationTargetException invocationFailure;
			IllegalArgumentException failure;
			invoked: {
				Object value;
				boolean visible;
				evaluate: {
					try {
						value = node;
						// For a non-positive key, both the null check and the resolved call are
						// skipped, and the looked-up node itself goes to the Boolean cast below.
						if (key <= 0L) {
							break evaluate;
						}

						if (flag != null) {
							if (value == null) {
								visible = false;
								return visible;
							}

							value = node;
						}
					} catch (IllegalArgumentException caught) {
						throw wrap(caught);
					}

					try {
						// The node is the receiver. An InvocationTargetException is kept in
						// invocationFailure and rethrown as its target once control leaves the
						// labeled block.
						Object[] visibleArgs = ReflectionHelper.args(visibleKeyHigh, (byte) visibleKeyLow);
						Method visibleMethod = ReflectionHelper.findMethod(6211162281715290367L, key);
						Object target = value;

						try {
							value = visibleMethod.invoke(target, visibleArgs);
						} catch (InvocationTargetException caught) {
							invocationFailure = caught;
							break invoked;
						}
					} catch (IllegalArgumentException caught) {
						failure = caught;
						throw wrap(failure);
					}
				}

				try {
					try {
						if (false) {
							throw (InvocationTargetException) null;
						}

						visible = (Boolean) value;
					} catch (InvocationTargetException caught) {
						invocationFailure = caught;
						break invoked;
					}

					// Both marker cases return the same Boolean value; the non-null case just
					// spells out true and false separately.
					if (flag == null) {
						return visible;
					}

					if (!visible) {
						visible = false;
						return visible;
					}

					return true;
				} catch (IllegalArgumentException caught) {
					failure = caught;
					throw wrap(failure);
				}
			}

			// Reached only from a failed visibility call. The underlying exception is rethrown,
			// and an IllegalArgumentException passes through wrap first.
			try {
				throw invocationFailure.getTargetException();
			} catch (IllegalArgumentException caught) {
				failure = caught;
			}

			throw wrap(failure);
		} catch (Throwable thrown) {
			throw sneakyRethrow(thrown);
		}
	}

	/**
	 * Finds the group for a session: a field of the owner object for the root session, and the
	 * node lookup for the others. It then returns the group's children through a resolved call.
	 * With a positive key, a missing group gives the result of a resolved static no-argument
	 * method instead. A null collection with a positive key triggers a static call with argument
	 * 2.
	 */
	@NotNull
	@Override
	public Collection getChildrenOf(SessionInfo session, long key) {
		try {
			long rootKey = key ^ 0x403f5f54f914L;
			long childrenKey = key ^ 0x6d575f5100cbL;
			String marker = Marker.value();
			EntryGroup group;
			resolved: {
				Object found;
				lookup: {
					otherSession: {
						IllegalArgumentException failure;
						try {
							found = session;
							// A null marker skips both the root check and the lookup and treats
							// the session itself as the group.
							if (marker == null) {
								break lookup;
							}

							Object[] rootArgs = ReflectionHelper.args(rootKey);
							Method rootMethod = ReflectionHelper.findMethod(-6004748725392861191L, key);

							SessionInfo rootSession;
							try {
								rootSession = (SessionInfo) rootMethod.invoke(this, rootArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}

							if (!found.equals(rootSession)) {
								break otherSession;
							}
						} catch (IllegalArgumentException caught) {
							try {
								throw wrap(caught);
							} catch (IllegalArgumentException rethrown) {
								failure = rethrown;
								throw wrap(failure);
							}
						}

						try {
							// Root sessions read an owner field of this and then the group field
							// inside that owner: two reflective field reads and no method call.
							Object owner = ReflectionHelper.findField(-6005257412473767769L, key).get(this);
							group = (EntryGroup) ReflectionHelper.findField(-6012348433208300832L, key).get(owner);
							break resolved;
						} catch (IllegalArgumentException caught) {
							failure = caught;
						}

						throw wrap(failure);
					}

					Object nodes = ReflectionHelper.findField(-6005389620692225911L, key).get(this);
					Object[] lookupArgs = ReflectionHelper.args(session);
					Method lookupMethod = ReflectionHelper.findMethod(-5985397871791209804L, key);

					try {
						found = lookupMethod.invoke(nodes, lookupArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}

				// The lookup result for a non-root session is cast to EntryGroup, so a stored
				// value of another type fails here.
				group = (EntryGroup) found;
			}

			EntryGroup current = group;
			Collection collection;
			done: {
				Object value;
				InvocationTargetException invocationFailure;
				converted: {
					fetch: {
						try {
							value = current;
							// A non-positive key skips both the children call and the empty
							// fallback, and casts the group itself to Collection.
							if (key <= 0L) {
								break converted;
							}

							// With a null marker the children call runs even when the group is
							// null. Only the non-null-marker path switches a missing group to the
							// static empty result.
							if (marker == null) {
								break fetch;
							}

							if (value != null) {
								value = current;
								break fetch;
							}
						} catch (IllegalArgumentException caught) {
							throw wrap(caught);
						}

						// The empty result comes from a static call with no arguments and is cast
						// to List, so this path returns a List rather than the group's own
						// collection.
						Object[] emptyArgs = ReflectionHelper.noArgs();
						Method emptyMethod = ReflectionHelper.findMethod(-5996042688320557153L, key);

						try {
							collection = (List) emptyMethod.invoke(null, emptyArgs);
							break done;
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}

					Object[] childrenArgs = ReflectionHelper.args(childrenKey);
					Method childrenMethod = ReflectionHelper.findMethod(-6015721497031743306L, key);
					Object target = value;

					try {
						value = childrenMethod.invoke(target, childrenArgs);
					} catch (InvocationTargetException e) {
						invocationFailure = e;
						throw invocationFailure.getTargetException();
					}
				}

				try {
					if (false) {
						throw (InvocationTargetException) null;
					}

					collection = (Collection) value;
					break done;
				} catch (InvocationTargetException e) {
					invocationFailure = e;
				}

				throw invocationFailure.getTargetException();
			}

			try {
				// Checked for positive keys only. The resolved static method gets 2 as its
				// argument; if it returns normally, the null collection is still returned.
				if (key > 0L && collection == null) {
					Object[] errorArgs = ReflectionHelper.args(2);
					Method errorMethod = ReflectionHelper.findMethod(-6004638070602299599L, key);

					try {
						errorMethod.invoke(null, errorArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}

				return collection;
			} catch (IllegalArgumentException caught) {
				throw wrap(caught);
			}
		} catch (Throwable thrown) {
			throw sneakyRethrow(thrown);
		}
	}

	/**
	 * Applies an EntryModel to the group or node behind a session, then returns the Config
	 * produced by a resolved create method for that session. Between those steps it may run access
	 * checks, record history, add the model to the group, refresh and notify. Which of these run
	 * depends on whether the session is the root, the model's type, the key's sign and the marker.
	 */
	@Override
	public Config findEntry(SessionInfo session, long key, EntryModel model) {
		try {
			// Each downstream key is the caller's key XORed with its own constant. The check, id,
			// build, refresh and create keys are also split into a high part and a byte, because
			// their resolved methods take that pair.
			long rootKey = key ^ 0x498b866d80a5L;
			long checkKey = key ^ 0x25cad33f0dbeL;
			long checkKeyHigh = checkKey >>> 8;
			int checkKeyLow = (int) (checkKey << 56 >>> 56);
			long idKey = key ^ 0x507678be7117L;
			long idKeyHigh = idKey >>> 8;
			int idKeyLow = (int) (idKey << 56 >>> 56);
			long buildKey = key ^ 0x1378605c99L;
			long buildKeyHigh = buildKey >>> 8;
			int buildKeyLow = (int) (buildKey << 56 >>> 56);
			long notifyKey = key ^ 0x4855b3ed1065L;
			long itemKey = key ^ 0x766ef973c8fdL;
			long groupKey = key ^ 0x7da145d586dfL;
			long mergeKey = key ^ 0x495e9e841054L;
			long appliedKey = key ^ 0x3812f8af32c8L;
			long recordKey = key ^ 0x56c59dd3c91cL;
			long addKey = key ^ 0x431e1938d051L;
			long refreshKey = key ^ 0x4549a06986abL;
			long refreshKeyHigh = refreshKey >>> 8;
			int refreshKeyLow = (int) (refreshKey << 56 >>> 56);
			long createKey = key ^ 0x4d0ca111b27fL;
			long createKeyHigh = createKey >>> 8;
			int createKeyLow = (int) (createKey << 56 >>> 56);
			String marker = Marker.value();
			Object[] rootArgs = ReflectionHelper.args(rootKey);
			Method rootMethod = ReflectionHelper.findMethod(-3090646450757702072L, key);

			SessionInfo rootSession;
			try {
				rootSession = (SessionInfo) rootMethod.invoke(this, rootArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			// Root status is computed once and reused later to choose between the build check and
			// the history record. session must be non-null, because equals is called on it.
			boolean isRoot = session.equals(rootSession);
			String flag = marker;
			EntryGroup group;
			resolved: {
				try {
					// Root sessions take the group from a field of the owner object. Other
					// sessions go through the node lookup and may end with a null group.
					if (isRoot) {
						Object owner = ReflectionHelper.findField(-3091717263661645546L, key).get(this);
						group = (EntryGroup) ReflectionHelper.findField(-3080795019221183663L, key).get(owner);
						break resolved;
					}
				} catch (IllegalArgumentException caught) {
					throw wrap(caught);
				}

				Object nodes = ReflectionHelper.findField(-3091272260482561736L, key).get(this);
				Object[] lookupArgs = ReflectionHelper.args(session);
				Method lookupMethod = ReflectionHelper.findMethod(-3071857452388910331L, key);

				Object found;
				try {
					found = lookupMethod.invoke(nodes, lookupArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}

				group = (EntryGroup) found;
			}

			EntryGroup current = group;
			Object target;
			InvocationTargetException invocationFailure;
			create: {
				viaThis: {
					finish: {
						boolean isSimple;
						apply: {
							IllegalArgumentException idFailure;
							IllegalArgumentException failure;
							idFailed: {
								IllegalArgumentException sessionTargetFailure;
								sessionTargetFailed: {
									IllegalArgumentException sessionFailure;
									sessionFailed: {
										IllegalArgumentException expiryFailure;
										expiryFailed: {
											IllegalArgumentException refreshFailure;
											refreshFailed: {
												IllegalArgumentException targetFailure;
												targetFailed: {
													IllegalArgumentException checkFailure;
													checkFailed: {
														try {
															// Missing group with a non-negative key: every other
															// step is skipped and control goes straight to the
															// create call at the end.
															if (key >= 0L && current == null) {
																break finish;
															}

															// When the key is non-positive or the marker is
															// null, the apply step uses this model-based value
															// directly. Otherwise, for a model that is not a
															// SimpleNode, the value is replaced by whether the
															// group is an EntryNode before apply runs.
															isSimple = model instanceof SimpleNode;
															if (key <= 0L || flag == null || key <= 0L) {
																break apply;
															}
														} catch (IllegalArgumentException caught) {
															try {
																throw wrap(caught);
															} catch (IllegalArgumentException rethrown) {
																checkFailure = rethrown;
																break checkFailed;
															}
														}

														IllegalArgumentException typeFailure;
														typeChecked: {
															try {
																try {
																	// Only SimpleNode models go through the checks that
																	// follow. Other models go to the apply step with
																	// isSimple recomputed from the group.
																	if (!isSimple) {
																		break typeChecked;
																	}
																} catch (IllegalArgumentException caught) {
																	checkFailure = caught;
																	break checkFailed;
																}

																target = this;
																if (flag == null) {
																	break viaThis;
																}
															} catch (IllegalArgumentException caught) {
																targetFailure = caught;
																break targetFailed;
															}

															boolean accepted;
															expiry: {
																try {
																	try {
																		// First gate: a resolved boolean method on the owner
																		// field, given the split check key. A false answer
																		// skips the apply step and goes to the create call.
																		Object owner = ReflectionHelper.findField(-3091717263661645546L,
																			key).get(target);
																		Object[] checkArgs = ReflectionHelper.args(checkKeyHigh,
																			(byte) checkKeyLow);
																		Method checkMethod = ReflectionHelper.findMethod(-3064345405233118274L,
																			key);
																		boolean passed;
																		try {
																			passed = (Boolean) checkMethod.invoke(owner, checkArgs);
																		} catch (InvocationTargetException e) {
																			throw e.getTargetException();
																		}

																		if (!passed) {
																			break finish;
																		}
																	} catch (IllegalArgumentException caught) {
																		refreshFailure = caught;
																		break refreshFailed;
																	}

																	// Root sessions skip the known-session check and go
																	// straight to the build check.
																	accepted = isRoot;
																	if (key <= 0L || flag == null) {
																		break expiry;
																	}
																} catch (IllegalArgumentException caught) {
																	expiryFailure = caught;
																	break expiryFailed;
																}

																sameSession: {
																	try {
																		try {
																			if (accepted) {
																				break sameSession;
																			}
																		} catch (IllegalArgumentException caught) {
																			sessionFailure = caught;
																			break sessionFailed;
																		}

																		target = this;
																		if (flag == null) {
																			break viaThis;
																		}
																	} catch (IllegalArgumentException caught) {
																		sessionTargetFailure = caught;
																		break sessionTargetFailed;
																	}

																	try {
																		try {
																			// Non-root gate: the session's id, obtained with the
																			// split id key, is passed to a resolved boolean
																			// method on the owner. A false answer skips to the
																			// create call.
																			Object owner = ReflectionHelper.findField(-3091717263661645546L,
																				key).get(target);
																			Object[] idArgs = ReflectionHelper.args(idKeyHigh,
																				(byte) idKeyLow);
																			Method idMethod = ReflectionHelper.findMethod(-3063061925521872782L,
																				key);
																			Object sessionKey;
																			try {
																				sessionKey = idMethod.invoke(session, idArgs);
																			} catch (InvocationTargetException e) {
																				throw e.getTargetException();
																			}

																			Object[] knownArgs = ReflectionHelper.args(sessionKey);
																			Method knownMethod = ReflectionHelper.findMethod(-3084841088763948422L,
																				key);
																			boolean passed;
																			try {
																				passed = (Boolean) knownMethod.invoke(owner, knownArgs);
																			} catch (InvocationTargetException e) {
																				throw e.getTargetException();
																			}

																			if (!passed) {
																				break finish;
																			}
																		} catch (IllegalArgumentException caught) {
																			idFailure = caught;
																			break idFailed;
																		}
																	} catch (IllegalArgumentException caught) {
																		failure = caught;
																		throw wrap(failure);
																	}
																}

																try {
																	target = this;
																	if (key < 0L) {
																		break create;
																	}

																	if (flag == null) {
																		break viaThis;
																	}
																} catch (IllegalArgumentException caught) {
																	failure = caught;
																	throw wrap(failure);
																}

																Object owner = ReflectionHelper.findField(-3091717263661645546L,
																	key).get(target);
																// Build check: the owner receives the group, the
																// split build key, and a Date made from the
																// application's build time in epoch milliseconds. It
																// returns a boolean that is stored in accepted.
																Object[] buildArgs = ReflectionHelper.args(current,
																	buildKeyHigh, (byte) buildKeyLow,
																	new Date(ApplicationInfoImpl.getShadowInstance()
																		.getBuildTime().toInstant().toEpochMilli()));
																Method buildMethod = ReflectionHelper.findMethod(-3082799807577438958L,
																	key);
																try {
																	accepted = (Boolean) buildMethod.invoke(owner, buildArgs);
																} catch (InvocationTargetException e) {
																	throw e.getTargetException();
																}
															}

															try {
																// When accepted is true, a notify call on the owner
																// follows; with a non-null marker, control then goes
																// to the create call without the apply step. When
																// accepted is false, control goes straight to the
																// create call.
																if (!accepted) {
																	break finish;
																}

																Object owner = ReflectionHelper.findField(-3091717263661645546L,
																	key).get(this);
																Object[] notifyArgs = ReflectionHelper.args(notifyKey);
																Method notifyMethod = ReflectionHelper.findMethod(-3091585618998068889L,
																	key);
																try {
																	notifyMethod.invoke(owner, notifyArgs);
																} catch (InvocationTargetException e) {
																	throw e.getTargetException();
																}

																if (flag != null) {
																	break finish;
																}
															} catch (IllegalArgumentException caught) {
																try {
																	throw wrap(caught);
																} catch (IllegalArgumentException rethrown) {
																	typeFailure = rethrown;
																	throw wrap(typeFailure);
																}
															}
														}

														// Models that are not SimpleNode arrive here. The
														// apply step then chooses between the single-node
														// call and the group merge by whether the group is
														// an EntryNode.
														try {
															isSimple = current instanceof EntryNode;
															break apply;
														} catch (IllegalArgumentException caught) {
															typeFailure = caught;
														}

														throw wrap(typeFailure);
													}

													// These trailing blocks only pass a caught
													// IllegalArgumentException outward through wrap, one
													// label at a time. The chain ends in the throw
													// below.
													try {
														throw wrap(checkFailure);
													} catch (IllegalArgumentException caught) {
														targetFailure = caught;
													}
												}

												try {
													throw wrap(targetFailure);
												} catch (IllegalArgumentException caught) {
													refreshFailure = caught;
												}
											}

											try {
												throw wrap(refreshFailure);
											} catch (IllegalArgumentException caught) {
												expiryFailure = caught;
											}
										}

										try {
											throw wrap(expiryFailure);
										} catch (IllegalArgumentException caught) {
											sessionFailure = caught;
										}
									}

									try {
										throw wrap(sessionFailure);
									} catch (IllegalArgumentException caught) {
										sessionTargetFailure = caught;
									}
								}

								try {
									throw wrap(sessionTargetFailure);
								} catch (IllegalArgumentException caught) {
									idFailure = caught;
								}
							}

							try {
								throw wrap(idFailure);
							} catch (IllegalArgumentException caught) {
								failure = caught;
							}

							throw wrap(failure);
						}

						ApplyResult result;
						computed: {
							try {
								// An EntryNode group is handed, with the model, a null and
								// itemKey, to a resolved method on the owner. Any other group
								// first yields a value through a resolved method, and another
								// owner method merges that value with the model. Both paths give
								// an ApplyResult.
								if (isSimple) {
									Object owner = ReflectionHelper.findField(-3091717263661645546L, key).get(this);
									Object[] itemArgs = ReflectionHelper.args((EntryNode) current, model, null, itemKey);
									Method itemMethod = ReflectionHelper.findMethod(-3090947059535748887L, key);
									try {
										result = (ApplyResult) itemMethod.invoke(owner, itemArgs);
										break computed;
									} catch (InvocationTargetException e) {
										throw e.getTargetException();
									}
								}
							} catch (IllegalArgumentException caught) {
								throw wrap(caught);
							}

							Object owner = ReflectionHelper.findField(-3091717263661645546L, key).get(this);
							Object[] groupArgs = ReflectionHelper.args(groupKey);
							Method groupMethod = ReflectionHelper.findMethod(-3087460137174067907L, key);
							Object groupValue;
							try {
								groupValue = groupMethod.invoke(current, groupArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}

							Object[] mergeArgs = ReflectionHelper.args(mergeKey, groupValue, model);
							Method mergeMethod = ReflectionHelper.findMethod(-3083423289741110382L, key);
							try {
								result = (ApplyResult) mergeMethod.invoke(owner, mergeArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
						}

						ApplyResult applied = result;
						Object[] appliedArgs = ReflectionHelper.args(appliedKey);
						Method appliedMethod = ReflectionHelper.findMethod(-3084631982224109405L, key);
						boolean applyOk;
						try {
							// Only an ApplyResult that reports success through its resolved
							// boolean method leads to the status, record, add, refresh and notify
							// steps. Otherwise control goes to the create call.
							applyOk = (Boolean) appliedMethod.invoke(applied, appliedArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}

						if (applyOk) {
							Object[] statusArgs = ReflectionHelper.noArgs();
							Method statusMethod = ReflectionHelper.findMethod(-3050525758483174939L, key);
							EntryStatus status;
							try {
								// The status is read from the model with no arguments and may be
								// null. A null status only skips the history record.
								status = (EntryStatus) statusMethod.invoke(model, statusArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}

							// The nested labels order the follow-up calls. Breaking beforeAdd runs
							// add, refresh and notify; beforeRefresh runs refresh and notify;
							// beforeNotify runs notify alone. A negative key skips all three and
							// goes to the create call.
							beforeNotify: {
								beforeRefresh: {
									beforeAdd: {
										IllegalArgumentException conditionFailure;
										IllegalArgumentException recordFailure;
										conditionFailed: {
											IllegalArgumentException guardFailure;
											guardFailed: {
												try {
													if (key < 0L) {
														break finish;
													}

													// Add and refresh need a non-null marker; with a
													// null marker only the notify call runs.
													if (flag == null) {
														break beforeNotify;
													}

													// At this point a non-root session gets add, refresh
													// and notify without any history record.
													if (!isRoot) {
														break beforeAdd;
													}
												} catch (IllegalArgumentException caught) {
													try {
														throw wrap(caught);
													} catch (IllegalArgumentException rethrown) {
														guardFailure = rethrown;
														break guardFailed;
													}
												}

												try {
													try {
														if (key <= 0L) {
															break beforeRefresh;
														}

														// For the root session, a history record is written
														// only when the result is the very object held in a
														// static field (compared with !=, not equals) and
														// the status is non-null. Otherwise add, refresh and
														// notify run without it. A zero key skips straight
														// to refresh and notify.
														if (applied != (ApplyResult) ReflectionHelper.findField(-3085086459707561224L,
															key).get(null)) {
															break beforeAdd;
														}
													} catch (IllegalArgumentException caught) {
														guardFailure = caught;
														break guardFailed;
													}

													if (key <= 0L) {
														break beforeRefresh;
													}

													if (status == null) {
														break beforeAdd;
													}
												} catch (IllegalArgumentException caught) {
													conditionFailure = caught;
													break conditionFailed;
												}

												try {
													Object owner = ReflectionHelper.findField(-3091717263661645546L,
														key).get(this);
													Object history = ReflectionHelper.findField(-3085633925841360935L,
														key).get(owner);
													Object[] idArgs = ReflectionHelper.args(idKeyHigh, (byte) idKeyLow);
													Method idMethod = ReflectionHelper.findMethod(-3063061925521872782L,
														key);
													Object sessionKey;
													try {
														sessionKey = idMethod.invoke(session, idArgs);
													} catch (InvocationTargetException e) {
														throw e.getTargetException();
													}

													// The record holds the session id, the model's
													// status and the current time from new Date(), so it
													// is stamped at the moment of recording.
													Object[] recordArgs = ReflectionHelper.args(recordKey, sessionKey, status,
														new Date());
													Method recordMethod = ReflectionHelper.findMethod(-3081288452093272875L,
														key);
													try {
														recordMethod.invoke(history, recordArgs);
														break beforeAdd;
													} catch (InvocationTargetException e) {
														throw e.getTargetException();
													}
												} catch (IllegalArgumentException caught) {
													recordFailure = caught;
													throw wrap(recordFailure);
												}
											}

											try {
												throw wrap(guardFailure);
											} catch (IllegalArgumentException caught) {
												conditionFailure = caught;
											}
										}

										try {
											throw wrap(conditionFailure);
										} catch (IllegalArgumentException caught) {
											recordFailure = caught;
										}

										throw wrap(recordFailure);
									}

									// The model is added to the group with a true flag and addKey.
									// The receiver is the group itself, not the owner.
									Object[] addArgs = ReflectionHelper.args(model, true, addKey);
									Method addMethod = ReflectionHelper.findMethod(-3083543368091969645L, key);
									try {
										addMethod.invoke(current, addArgs);
									} catch (InvocationTargetException e) {
										throw e.getTargetException();
									}
								}

								Object refreshOwner = ReflectionHelper.findField(-3091717263661645546L, key).get(this);
								// The refresh call on the owner takes true, a null and the split
								// refresh key.
								Object[] refreshArgs = ReflectionHelper.args(true, null, refreshKeyHigh, (byte) refreshKeyLow);
								Method refreshMethod = ReflectionHelper.findMethod(-3085554044249492585L, key);
								try {
									refreshMethod.invoke(refreshOwner, refreshArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
							}

							// Notify runs on the owner with notifyKey after every successful
							// apply, whichever of the earlier follow-up steps ran.
							Object notifyOwner = ReflectionHelper.findField(-3091717263661645546L, key).get(this);
							Object[] notifyArgs = ReflectionHelper.args(notifyKey);
							Method notifyMethod = ReflectionHelper.findMethod(-3091585618998068889L, key);
							try {
								notifyMethod.invoke(notifyOwner, notifyArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
						}
					}

					target = this;
				}

				// Final step for most paths: a resolved method on this receives the split create
				// key with the session placed between its two parts, and its result is returned as
				// the Config.
				Object[] createArgs = ReflectionHelper.args(createKeyHigh, session, (byte) createKeyLow);
				Method createMethod = ReflectionHelper.findMethod(-3091004171063843439L, key);
				Object createTarget = target;
				try {
					target = createMethod.invoke(createTarget, createArgs);
				} catch (InvocationTargetException e) {
					invocationFailure = e;
					throw invocationFailure.getTargetException();
				}
			}

			try {
				if (false) {
					throw (InvocationTargetException) null;
				}

				return (Config) target;
			} catch (InvocationTargetException e) {
				invocationFailure = e;
			}

			throw invocationFailure.getTargetException();
		} catch (Throwable thrown) {
			throw sneakyRethrow(thrown);
		}
	}

	/**
	 * Returns a description string for a session. The root session uses a String field of this
	 * object; other sessions use the name that a resolved method reads from their node's model.
	 * With a non-null marker, a null result from either source falls back to a resolved method on
	 * the session itself.
	 */
	@Override
	public String getPluginDescription(SessionInfo session) {
		try {
			// The seed here is a fixed constant rather than a caller's key, so the identifiers
			// resolve the same members on every call.
			long seed = 14367787457069L;
			long rootKey = seed ^ 0x1971e35a4e71L;
			long modelKey = seed ^ 0x5eb2f603d25aL;
			long nameKey = seed ^ 0x1bc9d7149219L;
			long fallbackKey = seed ^ 0x3362a8ae9e3eL;
			String marker = Marker.value();
			String result = null;
			String flag = marker;

			resolved: {
				Object found;
				lookup: {
					notRoot: {
						try {
							found = session;
							// With a null marker the session itself is cast to EntryNode, skipping
							// the root check and the lookup.
							if (flag == null) {
								break lookup;
							}

							Object[] rootArgs = ReflectionHelper.args(rootKey);
							Method rootMethod = ReflectionHelper.findMethod(2003962848861233308L, seed);

							SessionInfo rootSession;
							try {
								rootSession = (SessionInfo) rootMethod.invoke(this, rootArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}

							if (!found.equals(rootSession)) {
								break notRoot;
							}
						} catch (IllegalArgumentException caught) {
							throw wrap(caught);
						}

						result = (String) ReflectionHelper.findField(2002236604756058676L, seed).get(this);
						break resolved;
					}

					Object nodes = ReflectionHelper.findField(2003478116963239916L, seed).get(this);
					Object[] lookupArgs = ReflectionHelper.args(session);
					Method lookupMethod = ReflectionHelper.findMethod(1984610887126693329L, seed);

					try {
						found = lookupMethod.invoke(nodes, lookupArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}

				EntryNode node = (EntryNode) found;
				EntryNode current;
				try {
					current = node;
					// With a non-null marker and no node, the model and name calls are skipped,
					// result stays null, and the fallback below supplies the text.
					if (flag != null) {
						if (current == null) {
							break resolved;
						}

						current = node;
					}
				} catch (IllegalArgumentException caught) {
					throw wrap(caught);
				}

				Object[] modelArgs = ReflectionHelper.args(modelKey);
				Method modelMethod = ReflectionHelper.findMethod(2004062983045033385L, seed);
				EntryNode target = current;

				Object model;
				try {
					model = modelMethod.invoke(target, modelArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}

				Object[] nameArgs = ReflectionHelper.args(nameKey);
				Method nameMethod = ReflectionHelper.findMethod(2002143303167829805L, seed);

				try {
					result = (String) nameMethod.invoke(model, nameArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}

			String text;
			try {
				text = result;
				// With a null marker the result is returned even if null, with no fallback.
				if (flag == null) {
					return text;
				}

				if (text != null) {
					return result;
				}
			} catch (IllegalArgumentException caught) {
				throw wrap(caught);
			}

			// The fallback asks the session itself through a resolved method given fallbackKey.
			// Its String result is returned even if null.
			Object[] fallbackArgs = ReflectionHelper.args(fallbackKey);
			Method fallbackMethod = ReflectionHelper.findMethod(1968369219518441899L, seed);

			try {
				text = (String) fallbackMethod.invoke(session, fallbackArgs);
				return text;
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable thrown) {
			throw sneakyRethrow(thrown);
		}
	}

	/**
	 * Walks the models returned for a session in two passes. The first pass calls a resolved check
	 * on each model. The second pass, over a fresh iterator, resets each child, reads its status,
	 * and removes a child whose status fails validation. A resolved notify call on a field of this
	 * runs after a walk that completes, and also before any Throwable from the walk is rethrown.
	 */
	@Override
	public void collectChildren(SessionInfo session, long key, byte keyLow) {
		try {
			// Same seed packing as the constructor. keyLow is also read on its own later, where a
			// non-positive keyLow selects the validity check.
			long seed = key << 8 | (long) keyLow << 56 >>> 56;
			long childrenKey = seed ^ 0xf6250f4cab5L;
			long checkKey = seed ^ 0x37c87efd553cL;
			long checkKeyHigh = checkKey >>> 8;
			int checkKeyLow = (int) (checkKey << 56 >>> 56);
			long resetKey = seed ^ 0x7de1e44513a3L;
			long validKey = seed ^ 0x38d8b08b72deL;
			long removeKey = seed ^ 0x6d689cdb304L;
			long notifyKey = seed ^ 0x4e833a20a361L;
			String marker = Marker.value();

			completed: {
				try {
					// The model collection comes from a resolved method on this, called with the
					// session and childrenKey. Both passes iterate this same collection object.
					Object[] childrenArgs = ReflectionHelper.args(session, childrenKey);
					Method childrenMethod = ReflectionHelper.findMethod(7357974137160962239L, seed);

					Collection collection;
					try {
						collection = (Collection) childrenMethod.invoke(this, childrenArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					Collection children = collection;
					Object[] iteratorArgs = ReflectionHelper.noArgs();
					Method iteratorMethod = ReflectionHelper.findMethod(7399279695326785830L, seed);

					Object iterator;
					try {
						iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					// Outer loop of the first pass. Each round asks hasNext and, if it is true,
					// fetches the next element with state 0; state 1 means the first pass is over.
					while (true) {
						Object source = iterator;
						Object[] hasNextArgs = ReflectionHelper.noArgs();
						Method hasNextMethod = ReflectionHelper.findMethod(7399206863435279437L, seed);

						boolean hasNext;
						try {
							hasNext = (Boolean) hasNextMethod.invoke(source, hasNextArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}

						Object element = null;
						int state;
						// state selects the branch of the inner loop: 0 checks the fetched
						// element, and 1 starts the second pass.
						if (hasNext) {
							Object nextSource = iterator;
							Object[] nextArgs = ReflectionHelper.noArgs();
							Method nextMethod = ReflectionHelper.findMethod(7399150608213486303L, seed);

							try {
								element = nextMethod.invoke(nextSource, nextArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}

							state = 0;
						} else {
							state = 1;
						}

						while (true) {
							Object value = null;
							int phase;
							checked: {
								if (state == 0) {
									EntryModel model = (EntryModel) element;
									failed: {
										// Any Throwable from the check call is caught and dropped
										// here. With a non-null marker the walk just moves on to
										// the next element, so one failing model does not stop the
										// pass.
										try {
											Object[] checkArgs = ReflectionHelper.args(checkKeyHigh, (byte) checkKeyLow);
											Method checkMethod = ReflectionHelper.findMethod(7357924004197343018L, seed);

											try {
												checkMethod.invoke(model, checkArgs);
											} catch (InvocationTargetException e) {
												throw e.getTargetException();
											}
										} catch (Throwable e) {
											break failed;
										}

										// With a non-negative key and a non-null marker, a
										// successful check reaches the same break as a failed one,
										// so the check's outcome does not change the walk.
										value = marker;
										if (key < 0L) {
											phase = 1;
											break checked;
										}

										if (value == null) {
											phase = 0;
											break checked;
										}
									}

									// A null marker ends the first pass at once and starts the
									// second. Otherwise the inner loop is left and the outer loop
									// fetches the next element.
									if (marker == null) {
										state = 1;
										continue;
									}

									break;
								}

								// Second pass: a new iterator is taken from the same collection,
								// so the children are visited again from the start.
								Object[] restartArgs = ReflectionHelper.noArgs();
								Method restartMethod = ReflectionHelper.findMethod(7399279695326785830L, seed);

								try {
									element = (Iterator) restartMethod.invoke(children, restartArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}

								// With a positive key, the new iterator replaces the old one, and
								// phase 0 makes the next loop call hasNext on it.
								if (key <= 0L) {
									state = 0;
									continue;
								}

								iterator = element;
								phase = 0;
							}

							// Phase loop of the second pass. Phase 0 asks hasNext and stores the
							// answer in value; phase 1 acts on that answer, fetching and handling
							// one child when it is true.
							while (true) {
								InvocationTargetException invocationFailure;
								if (phase != 0) {
									boolean more;
									try {
										if (false) {
											throw (InvocationTargetException) null;
										}

										more = (Boolean) value;
									} catch (InvocationTargetException e) {
										invocationFailure = e;
										throw invocationFailure.getTargetException();
									}

									// When hasNext is false, the phase loop ends and the walk
									// finishes normally, which leads to the final notify.
									if (more) {
										Object itemSource = iterator;
										Object[] itemArgs = ReflectionHelper.noArgs();
										Method itemMethod = ReflectionHelper.findMethod(7399150608213486303L, seed);

										Object item;
										try {
											item = itemMethod.invoke(itemSource, itemArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}

										EntryModel child = (EntryModel) item;
										// Each child first gets a reset call with resetKey; only
										// then is its status read through a resolved no-argument
										// method.
										Object[] resetArgs = ReflectionHelper.args(resetKey);
										Method resetMethod = ReflectionHelper.findMethod(7365245561263616174L, seed);

										try {
											resetMethod.invoke(child, resetArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}

										Object[] statusArgs = ReflectionHelper.noArgs();
										Method statusMethod = ReflectionHelper.findMethod(7398952576003332833L, seed);

										EntryStatus status;
										try {
											status = (EntryStatus) statusMethod.invoke(child, statusArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}

										Throwable failure;
										removalFailed: {
											advance: {
												Throwable wrapFailure;
												wrapFailed: {
													InvocationTargetException invokeFailure;
													invokeFailed: {
														Object result;
														validated: {
															statusReady: {
																statusPresent: {
																	Throwable guardFailure;
																	try {
																		// A null marker returns at this point, without the
																		// validity check and without the final notify call.
																		if (marker == null) {
																			return;
																		}

																		try {
																			result = status;
																			// For a non-positive keyLow and a non-null marker, a
																			// non-null status is checked for validity. A null
																			// status counts as nothing to do, and the walk moves
																			// on to the next child.
																			if (keyLow <= 0) {
																				if (marker != null) {
																					if (result != null) {
																						break statusPresent;
																					}

																					break advance;
																				}

																				break statusReady;
																			}

																			break validated;
																		} catch (Throwable caught) {
																			guardFailure = caught;
																		}
																	} catch (Throwable caught) {
																		try {
																			throw wrap(caught);
																		} catch (Throwable rethrown) {
																			guardFailure = rethrown;
																		}
																	}

																	throw wrap(guardFailure);
																}

																result = status;
															}

															try {
																Object[] validArgs = ReflectionHelper.args(validKey);
																Method validMethod = ReflectionHelper.findMethod(7386235750239034834L,
																	seed);
																Object validTarget = result;

																try {
																	result = validMethod.invoke(validTarget, validArgs);
																} catch (InvocationTargetException caught) {
																	invokeFailure = caught;
																	break invokeFailed;
																}
															} catch (Throwable caught) {
																wrapFailure = caught;
																break wrapFailed;
															}
														}

														try {
															boolean valid;
															try {
																if (false) {
																	throw (InvocationTargetException) null;
																}

																valid = (Boolean) result;
															} catch (InvocationTargetException caught) {
																invokeFailure = caught;
																break invokeFailed;
															}

															// An invalid status removes the child through a
															// resolved method on this, given the session,
															// removeKey and the child. With a positive key and a
															// non-null marker the phase loop then ends, so at
															// most one child is removed per call. A non-positive
															// key returns right away.
															if (!valid) {
																try {
																	Object[] removeArgs = ReflectionHelper.args(session,
																		removeKey, child);
																	Method removeMethod = ReflectionHelper.findMethod(7358687755532046401L,
																		seed);

																	try {
																		removeMethod.invoke(this, removeArgs);
																	} catch (InvocationTargetException e) {
																		throw e.getTargetException();
																	}

																	if (key > 0L) {
																		if (marker == null) {
																			break advance;
																		}

																		break;
																	}

																	return;
																} catch (Throwable caught) {
																	failure = caught;
																	break removalFailed;
																}
															}

															// A valid status continues the walk with the next
															// child.
															break advance;
														} catch (Throwable caught) {
															wrapFailure = caught;
															break wrapFailed;
														}
													}

													try {
														throw invokeFailure.getTargetException();
													} catch (Throwable caught) {
														wrapFailure = caught;
													}
												}

												try {
													throw wrap(wrapFailure);
												} catch (Throwable caught) {
													failure = caught;
													break removalFailed;
												}
											}

											// With a null marker the walk stops after the first
											// valid child; otherwise phase 0 asks for the next
											// one.
											try {
												if (marker == null) {
													break;
												}

												phase = 0;
												continue;
											} catch (Throwable caught) {
												failure = caught;
											}
										}

										throw wrap(failure);
									}

									break;
								}

								// hasNext for the phase loop is read here. Its Boolean is kept
								// untyped in value and only cast in phase 1.
								Object pending = iterator;
								Object[] advanceArgs = ReflectionHelper.noArgs();
								Method advanceMethod = ReflectionHelper.findMethod(7399206863435279437L, seed);

								try {
									value = advanceMethod.invoke(pending, advanceArgs);
									phase = 1;
									continue;
								} catch (InvocationTargetException e) {
									invocationFailure = e;
								}

								throw invocationFailure.getTargetException();
							}

							break completed;
						}
					}
				} catch (Throwable failure) {
					// A Throwable from the walk still triggers the notify call on the same field,
					// much like a finally block, and is then rethrown unchanged. An exception
					// thrown by notify itself replaces the original.
					Object notifyOwner = ReflectionHelper.findField(7357761736806298130L, seed).get(this);
					Object[] notifyArgs = ReflectionHelper.args(notifyKey);
					Method notifyMethod = ReflectionHelper.findMethod(7357893969635986019L, seed);

					try {
						notifyMethod.invoke(notifyOwner, notifyArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					throw failure;
				}
			}

			// Normal completion runs the same notify call once.
			Object notifyOwner = ReflectionHelper.findField(7357761736806298130L, seed).get(this);
			Object[] notifyArgs = ReflectionHelper.args(notifyKey);
			Method notifyMethod = ReflectionHelper.findMethod(7357893969635986019L, seed);

			try {
				notifyMethod.invoke(notifyOwner, notifyArgs);
				return;
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable thrown) {
			throw sneakyRethrow(thrown);
		}
	}

	/**
	 * Submits updateSelection(enabled) to the application executor through a resolved method on
	 * the ExecutorService. When enabled is true and StartupUtil.isInitialStart is present but not
	 * yet completed, it is first completed with false. A null marker returns before doing
	 * anything.
	 */
	@Override
	public void scheduleRefresh(long key, boolean enabled) {
		try {
			String marker = Marker.value();
			// Captured once, so the null check, isCompleted and complete below all act on the same
			// deferred.
			CompletableDeferred isInitialStart = StartupUtil.isInitialStart;
			String flag = marker;

			submit: {
				IllegalArgumentException failure;
				IllegalArgumentException outerFailure;
				wrapFailed: {
					try {
						if (flag == null) {
							return;
						}

						// Disabled requests skip the deferred handling and go straight to
						// submission.
						if (!enabled) {
							break submit;
						}
					} catch (IllegalArgumentException caught) {
						try {
							throw wrap(caught);
						} catch (IllegalArgumentException rethrown) {
							failure = rethrown;
							break wrapFailed;
						}
					}

					CompletableDeferred deferred;
					checked: {
						try {
							try {
								deferred = isInitialStart;
								// A negative key skips the null check on the deferred, so a null
								// value would fail at isCompleted below.
								if (key < 0L || flag == null) {
									break checked;
								}
							} catch (IllegalArgumentException caught) {
								failure = caught;
								break wrapFailed;
							}

							if (deferred == null) {
								break submit;
							}
						} catch (IllegalArgumentException caught) {
							outerFailure = caught;
							throw wrap(outerFailure);
						}

						deferred = isInitialStart;
					}

					IllegalArgumentException completionFailure;
					try {
						boolean completed = deferred.isCompleted();
						if (flag == null || completed) {
							break submit;
						}
					} catch (IllegalArgumentException caught) {
						try {
							throw wrap(caught);
						} catch (IllegalArgumentException rethrown) {
							completionFailure = rethrown;
							throw wrap(completionFailure);
						}
					}

					try {
						// complete(false) only changes a deferred that is still active. The
						// isCompleted check above means it is only called in that case.
						isInitialStart.complete(false);
						break submit;
					} catch (IllegalArgumentException caught) {
						completionFailure = caught;
					}

					throw wrap(completionFailure);
				}

				try {
					throw wrap(failure);
				} catch (IllegalArgumentException caught) {
					outerFailure = caught;
				}

				throw wrap(outerFailure);
			}

			ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
			// The Runnable captures enabled, so the background task sees the value passed to this
			// call. The resolved method is invoked on the application executor service with this
			// Runnable as its only argument.
			Object[] taskArgs = ReflectionHelper.args((Runnable) () -> updateSelection(enabled));
			Method executeMethod = ReflectionHelper.findMethod(-1783121132933967984L, key);

			try {
				executeMethod.invoke(appExecutorService, taskArgs);
				return;
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable thrown) {
			throw sneakyRethrow(thrown);
		}
	}

	/**
	 * Runs on the application executor. It resets a state object taken from a field of this; when
	 * enabled is true it then just refreshes. Otherwise it reads the current Config and its
	 * status. Depending on the predicate, the status's validity and a record call, it either
	 * refreshes or runs a search-and-apply step on the host. That step may end with a finish call,
	 * and is always followed by a release call, whether it succeeds or fails.
	 */
	private void updateSelection(boolean enabled) {
		try {
			// A fixed seed, as in getPluginDescription, so every call resolves the same members.
			long seed = 121018139043092L;
			long stateKey = seed ^ 0x7c59678ea3d6L;
			long resetKey = seed ^ 0x291f25bc51a2L;
			long refreshKey = seed ^ 0x783c01de5220L;
			long configKey = seed ^ 0x34731ba38655L;
			long statusKey = seed ^ 0x11a3bf58614dL;
			long statusKeyHigh = statusKey >>> 8;
			int statusKeyLow = (int) (statusKey << 56 >>> 56);
			long validKey = seed ^ 0xdf5a59f7037L;
			long entryKey = seed ^ 0x18ceb22e1fb8L;
			long entryKeyHigh = entryKey >>> 8;
			int entryKeyLow = (int) (entryKey << 56 >>> 56);
			long idKey = seed ^ 0x638de467c0faL;
			long idKeyHigh = idKey >>> 8;
			int idKeyLow = (int) (idKey << 56 >>> 56);
			long recordKey = seed ^ 0x61168b3f969aL;
			long searchKey = seed ^ 0x76b23cb03746L;
			long searchKeyHigh = searchKey >>> 8;
			int searchKeyLow = (int) (searchKey << 56 >>> 56);
			long applyKey = seed ^ 0x70720fe15acaL;
			long finishKey = seed ^ 0x1dc3fdb5f0d8L;
			long releaseKey = seed ^ 0xb937dabcb06L;
			String marker = Marker.value();
			// The owner field is read again before each later use instead of being held in a
			// local, so each step sees the field's current value.
			Object owner = ReflectionHelper.findField(7274774082713350395L, seed).get(this);
			Object[] stateArgs = ReflectionHelper.args(stateKey);
			Method stateMethod = ReflectionHelper.findMethod(7273620658557264676L, seed);

			Object state;
			try {
				state = stateMethod.invoke(owner, stateArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] resetArgs = ReflectionHelper.args(resetKey);
			Method resetMethod = ReflectionHelper.findMethod(7273873112867593762L, seed);

			String flag;
			try {
				// Reset runs before the enabled branch, whichever value enabled has.
				resetMethod.invoke(state, resetArgs);
				flag = marker;
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			selected: {
				skipped: {
					IllegalArgumentException failure;
					try {
						if (flag == null) {
							break skipped;
						}

						try {
							// Enabled with a non-null marker: one refresh call on the owner, then
							// return.
							if (enabled) {
								Object refreshOwner = ReflectionHelper.findField(7274774082713350395L, seed).get(this);
								Object[] refreshArgs = ReflectionHelper.args(refreshKey);
								Method refreshMethod = ReflectionHelper.findMethod(7264391067380663554L, seed);

								try {
									refreshMethod.invoke(refreshOwner, refreshArgs);
									break skipped;
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
							}

							break selected;
						} catch (IllegalArgumentException caught) {
							failure = caught;
						}
					} catch (IllegalArgumentException caught) {
						try {
							throw wrap(caught);
						} catch (IllegalArgumentException rethrown) {
							failure = rethrown;
						}
					}

					throw wrap(failure);
				}

				if (flag != null) {
					return;
				}
			}

			// isAvailable becomes the predicate used both in its own test call below and in the
			// later search call.
			Predicate predicate = (Predicate<EntryStatus>) RemoteNodeTree::isAvailable;
			Object configOwner = ReflectionHelper.findField(7274774082713350395L, seed).get(this);
			Object[] configArgs = ReflectionHelper.args(configKey);
			Method configMethod = ReflectionHelper.findMethod(7264262319124016536L, seed);

			Config found;
			try {
				found = (Config) configMethod.invoke(configOwner, configArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Config config = found;
			Object[] statusArgs = ReflectionHelper.args(statusKeyHigh, (byte) statusKeyLow);
			Method statusMethod = ReflectionHelper.findMethod(7247763915414194197L, seed);

			EntryStatus status;
			try {
				// The status is read from the Config with the split status key. A null status
				// leads straight to the refresh path.
				status = (EntryStatus) statusMethod.invoke(config, statusArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			ProjectHost projectHost;
			RemoteNodeTree tree;
			released: {
				Throwable error;
				failed: {
					boolean accepted;
					checked: {
						apply: {
							done: {
								IllegalArgumentException refreshFailure;
								refreshFailed: {
									refresh: {
										validated: {
											IllegalArgumentException validFailure;
											validFailed: {
												IllegalArgumentException statusFailure;
												statusFailed: {
													IllegalArgumentException guardFailure;
													try {
														if (flag == null) {
															break done;
														}

														try {
															if (status != null) {
																try {
																	Object[] testArgs = ReflectionHelper.args(status);
																	Method testMethod = ReflectionHelper.findMethod(7273689283719989541L,
																		seed);

																	try {
																		// The predicate is invoked through a resolved
																		// method. A true result is narrowed further by the
																		// status's own validity call; a false result goes to
																		// the refresh path.
																		accepted = (Boolean) testMethod.invoke(predicate,
																			testArgs);
																	} catch (InvocationTargetException e) {
																		throw e.getTargetException();
																	}

																	if (flag != null) {
																		try {
																			if (accepted) {
																				Object[] validArgs = ReflectionHelper.args(validKey);
																				Method validMethod = ReflectionHelper.findMethod(7235062947701972795L,
																					seed);

																				try {
																					accepted = (Boolean) validMethod.invoke(status, validArgs);
																					break validated;
																				} catch (InvocationTargetException e) {
																					throw e.getTargetException();
																				}
																			}

																			break refresh;
																		} catch (IllegalArgumentException caught) {
																			validFailure = caught;
																			break validFailed;
																		}
																	}

																	break validated;
																} catch (IllegalArgumentException caught) {
																	statusFailure = caught;
																	break statusFailed;
																}
															}

															break refresh;
														} catch (IllegalArgumentException caught) {
															guardFailure = caught;
														}
													} catch (IllegalArgumentException caught) {
														try {
															throw wrap(caught);
														} catch (IllegalArgumentException rethrown) {
															guardFailure = rethrown;
														}
													}

													try {
														throw wrap(guardFailure);
													} catch (IllegalArgumentException caught) {
														statusFailure = caught;
													}
												}

												try {
													throw wrap(statusFailure);
												} catch (IllegalArgumentException caught) {
													validFailure = caught;
												}
											}

											throw wrap(validFailure);
										}

										IllegalArgumentException recordFailure;
										recordFailed: {
											IllegalArgumentException acceptFailure;
											try {
												if (flag == null) {
													break checked;
												}

												try {
													// A valid status is recorded under the id of the
													// Config's entry. If the record call answers false,
													// the method refreshes and returns; if it answers
													// true, the method goes on to the search-and-apply
													// step. An invalid status skips recording and also
													// goes to that step.
													if (accepted) {
														try {
															Object recordOwner = ReflectionHelper.findField(7274774082713350395L,
																seed).get(this);
															Object records = ReflectionHelper.findField(7259964989544158772L,
																seed).get(recordOwner);
															Object[] entryArgs = ReflectionHelper.args(entryKeyHigh,
																(byte) entryKeyLow);
															Method entryMethod = ReflectionHelper.findMethod(7253343202831980227L,
																seed);

															Object entry;
															try {
																entry = entryMethod.invoke(config, entryArgs);
															} catch (InvocationTargetException e) {
																throw e.getTargetException();
															}

															Object[] idArgs = ReflectionHelper.args(idKeyHigh,
																(byte) idKeyLow);
															Method idMethod = ReflectionHelper.findMethod(7246540924797786527L,
																seed);

															Object entryId;
															try {
																entryId = idMethod.invoke(entry, idArgs);
															} catch (InvocationTargetException e) {
																throw e.getTargetException();
															}

															Object[] recordArgs = ReflectionHelper.args(recordKey, entryId,
																status);
															Method recordMethod = ReflectionHelper.findMethod(7273747615414000227L,
																seed);

															try {
																accepted = (Boolean) recordMethod.invoke(records, recordArgs);
															} catch (InvocationTargetException e) {
																throw e.getTargetException();
															}

															if (flag != null) {
																try {
																	if (!accepted) {
																		break refresh;
																	}

																	break apply;
																} catch (IllegalArgumentException caught) {
																	refreshFailure = caught;
																	break refreshFailed;
																}
															}

															break checked;
														} catch (IllegalArgumentException caught) {
															recordFailure = caught;
															break recordFailed;
														}
													}

													break apply;
												} catch (IllegalArgumentException caught) {
													acceptFailure = caught;
												}
											} catch (IllegalArgumentException caught) {
												try {
													throw wrap(caught);
												} catch (IllegalArgumentException rethrown) {
													acceptFailure = rethrown;
												}
											}

											try {
												throw wrap(acceptFailure);
											} catch (IllegalArgumentException caught) {
												recordFailure = caught;
											}
										}

										try {
											throw wrap(recordFailure);
										} catch (IllegalArgumentException caught) {
											refreshFailure = caught;
											break refreshFailed;
										}
									}

									// Refresh path: a single refresh call on the owner, then
									// return when the marker is non-null.
									try {
										Object refreshOwner = ReflectionHelper.findField(7274774082713350395L, seed)
											.get(this);
										Object[] refreshArgs = ReflectionHelper.args(refreshKey);
										Method refreshMethod = ReflectionHelper.findMethod(7264391067380663554L, seed);

										try {
											refreshMethod.invoke(refreshOwner, refreshArgs);
											break done;
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}
									} catch (IllegalArgumentException caught) {
										refreshFailure = caught;
									}
								}

								throw wrap(refreshFailure);
							}

							if (flag != null) {
								return;
							}
						}

						try {
							try {
								// projectHost and tree are set before the search, so the release
								// call after this block can use them on the normal path.
								projectHost = (ProjectHost) ReflectionHelper.findField(7274774082713350395L, seed).get(this);
								tree = this;
								if (flag == null) {
									break released;
								}

								Object searchOwner = ReflectionHelper.findField(7274774082713350395L, seed).get(tree);
								// The search call on the owner takes false, the isAvailable
								// predicate and the split search key. Its result is applied on the
								// host with applyKey, and a resolved boolean on the outcome
								// decides whether a finish call is needed.
								Object[] searchArgs = ReflectionHelper.args(false, predicate, searchKeyHigh,
									(byte) searchKeyLow);
								Method searchMethod = ReflectionHelper.findMethod(7260043436489998970L, seed);

								Object search;
								try {
									search = searchMethod.invoke(searchOwner, searchArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}

								Object[] applyArgs = ReflectionHelper.args(search, applyKey);
								Method applyMethod = ReflectionHelper.findMethod(7263941532870077412L, seed);
								ProjectHost hostTarget = projectHost;

								Object outcome;
								try {
									outcome = applyMethod.invoke(hostTarget, applyArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}

								Object[] resultArgs = ReflectionHelper.noArgs();
								Method resultMethod = ReflectionHelper.findMethod(7266549088219354038L, seed);

								try {
									accepted = (Boolean) resultMethod.invoke(outcome, resultArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
							} catch (IllegalArgumentException caught) {
								throw wrap(caught);
							}
						} catch (Throwable caught) {
							// Failures from the search-and-apply step are kept in error, so the
							// release call still runs before the rethrow.
							error = caught;
							break failed;
						}
					}

					try {
						try {
							// A false outcome triggers the finish call on the owner before
							// release. If that call fails, the failure is also routed to release
							// and rethrow.
							if (!accepted) {
								Object finishOwner = ReflectionHelper.findField(7274774082713350395L, seed).get(this);
								Object[] finishArgs = ReflectionHelper.args(finishKey);
								Method finishMethod = ReflectionHelper.findMethod(7273966998825364942L, seed);

								try {
									finishMethod.invoke(finishOwner, finishArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
							}
						} catch (IllegalArgumentException caught) {
							throw wrap(caught);
						}
					} catch (Throwable caught) {
						error = caught;
						break failed;
					}

					projectHost = (ProjectHost) ReflectionHelper.findField(7274774082713350395L, seed).get(this);
					tree = this;
					break released;
				}

				// Failure path: release runs on the owner with releaseKey and a field of this,
				// then the stored error is rethrown unchanged.
				Object releaseOwner = ReflectionHelper.findField(7274774082713350395L, seed).get(this);
				Object[] releaseArgs = ReflectionHelper.args(releaseKey,
					ReflectionHelper.findField(7273881581044366865L, seed).get(this));
				Method releaseMethod = ReflectionHelper.findMethod(7261037033708462084L, seed);

				try {
					releaseMethod.invoke(releaseOwner, releaseArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}

				throw error;
			}

			// Normal path: release runs on projectHost with releaseKey and the same field of this,
			// then the method returns.
			Object[] releaseArgs = ReflectionHelper.args(releaseKey,
				ReflectionHelper.findField(7273881581044366865L, seed).get(tree));
			Method releaseMethod = ReflectionHelper.findMethod(7261037033708462084L, seed);
			ProjectHost target = projectHost;

			try {
				releaseMethod.invoke(target, releaseArgs);
				return;
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable thrown) {
			throw sneakyRethrow(thrown);
		}
	}

	/**
	 * Predicate used by updateSelection. With a non-null marker, a status that is not a
	 * ContentNode counts as available, and a ContentNode is available only when its resolved check
	 * returns true. With a null marker the instanceof result is returned directly, so a status
	 * that is not a ContentNode counts as unavailable.
	 */
	private static boolean isAvailable(EntryStatus status) {
		try {
			// Fixed seed. The check key is split into a high part and a byte for the resolved
			// method.
			long seed = 121864752815849L;
			long checkKey = seed ^ 0x182a3bcb18aaL;
			long checkKeyHigh = checkKey >>> 8;
			int checkKeyLow = (int) (checkKey << 56 >>> 56);
			String marker = Marker.value();
			IllegalArgumentException failure;
			IllegalArgumentException outerFailure;
			wrapFailed: {
				boolean available;
				try {
					available = status instanceof ContentNode;
					if (marker == null) {
						return available;
					}

					if (!available) {
						available = true;
						return available;
					}
				} catch (IllegalArgumentException caught) {
					try {
						throw wrap(caught);
					} catch (IllegalArgumentException rethrown) {
						failure = rethrown;
						break wrapFailed;
					}
				}

				try {
					try {
						ContentNode content = (ContentNode) status;
						Object[] checkArgs = ReflectionHelper.args(checkKeyHigh, (byte) checkKeyLow);
						Method checkMethod = ReflectionHelper.findMethod(6856204149531017824L, seed);

						try {
							available = (Boolean) checkMethod.invoke(content, checkArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}

						if (marker == null) {
							return available;
						}
					} catch (IllegalArgumentException caught) {
						failure = caught;
						break wrapFailed;
					}

					if (available) {
						available = true;
						return available;
					}

					return false;
				} catch (IllegalArgumentException caught) {
					outerFailure = caught;
					throw wrap(outerFailure);
				}
			}

			try {
				throw wrap(failure);
			} catch (IllegalArgumentException caught) {
				outerFailure = caught;
			}

			throw wrap(outerFailure);
		} catch (Throwable thrown) {
			throw sneakyRethrow(thrown);
		}
	}

	// Throws the exception for a violated not-null contract; the index selects the message.
	private static void formatError(int index) {
		// Picks one of two format patterns from the string table, fills an argument array, and
		// passes both to String.format. With a non-null marker, index 1 or 2 gives two arguments
		// and an IllegalStateException; any other index, 0 included, gives three arguments and an
		// IllegalArgumentException. The long key is cast to int, keeping its low 32 bits.
		try {
			long key = 22005504818092L;
			String marker = Marker.value();
			String pattern;
			chosen: {
				try {
					// Indexes 1 and 2 share one pattern; every other index uses the other.
					switch (index) {
						case 1:
						case 2:
							break;
						default:
							pattern = decodeString(-1907592780 - 28248, 1907592780 + 77, (int) key);
							break chosen;
					}
				} catch (IllegalArgumentException caught) {
					throw wrap(caught);
				}

				pattern = decodeString(-1907592780 - 28247, 1907592780 + 18873, (int) key);
			}

			int size;
			sized: {
				IllegalArgumentException failure;
				try {
					size = index;
					if (marker == null) {
						break sized;
					}

					// Array size is 2 for indexes 1 and 2 and 3 otherwise. With a null marker the
					// index itself is used as the size.
					switch (size) {
						case 1:
						case 2:
							size = 2;
							break sized;
						default:
							break;
					}
				} catch (IllegalArgumentException caught) {
					try {
						throw wrap(caught);
					} catch (IllegalArgumentException rethrown) {
						failure = rethrown;
						throw wrap(failure);
					}
				}

				try {
					size = 3;
					break sized;
				} catch (IllegalArgumentException caught) {
					failure = caught;
				}

				throw wrap(failure);
			}

			Object[] formatArgs;
			filledFirst: {
				IllegalArgumentException failure;
				firstAlternative: {
					IllegalArgumentException innerFailure;
					firstWrapFailed: {
						try {
							formatArgs = new Object[size];
							if (marker == null) {
								break filledFirst;
							}

							// First argument: indexes 1 and 2 take one table entry, and every
							// other index takes another.
							switch (index) {
								case 1:
								case 2:
									break firstAlternative;
								default:
									break;
							}
						} catch (IllegalArgumentException caught) {
							try {
								throw wrap(caught);
							} catch (IllegalArgumentException rethrown) {
								innerFailure = rethrown;
								break firstWrapFailed;
							}
						}

						try {
							try {
								formatArgs[0] = decodeString(-1907592780 - 28246, -1907592780 - 23153, (int) key);
								if (marker == null) {
									break firstAlternative;
								}

								break filledFirst;
							} catch (IllegalArgumentException caught) {
								innerFailure = caught;
							}
						} catch (IllegalArgumentException caught) {
							failure = caught;
							throw wrap(failure);
						}
					}

					try {
						throw wrap(innerFailure);
					} catch (IllegalArgumentException caught) {
						failure = caught;
						throw wrap(failure);
					}
				}

				try {
					formatArgs[0] = decodeString(-1907592780 - 28245, 1907592780 + 16507, (int) key);
					break filledFirst;
				} catch (IllegalArgumentException caught) {
					failure = caught;
				}

				throw wrap(failure);
			}

			filledSecond: {
				IllegalArgumentException failure;
				secondAlternative: {
					IllegalArgumentException innerFailure;
					secondWrapFailed: {
						try {
							// With a non-null marker the second argument comes from a different
							// entry for each of the three cases: index 1, index 2 and the default.
							switch (index) {
								case 1:
									break;
								case 2:
									break secondAlternative;
								default:
									formatArgs[1] = decodeString(-1907592780 - 28252, -1907592780 - 16181, (int) key);
									if (marker == null) {
										break;
									}

									break filledSecond;
							}
						} catch (IllegalArgumentException caught) {
							try {
								throw wrap(caught);
							} catch (IllegalArgumentException rethrown) {
								innerFailure = rethrown;
								break secondWrapFailed;
							}
						}

						try {
							try {
								formatArgs[1] = decodeString(-1907592780 - 28251, -1907592780 - 11954, (int) key);
								if (marker == null) {
									break secondAlternative;
								}

								break filledSecond;
							} catch (IllegalArgumentException caught) {
								innerFailure = caught;
							}
						} catch (IllegalArgumentException caught) {
							failure = caught;
							throw wrap(failure);
						}
					}

					try {
						throw wrap(innerFailure);
					} catch (IllegalArgumentException caught) {
						failure = caught;
						throw wrap(failure);
					}
				}

				try {
					formatArgs[1] = decodeString(-1907592780 - 28250, -1907592780 - -95, (int) key);
					break filledSecond;
				} catch (IllegalArgumentException caught) {
					failure = caught;
				}

				throw wrap(failure);
			}

			try {
				// Only the three-argument case fills a third slot.
				switch (index) {
					case 1:
					case 2:
						break;
					default:
						formatArgs[2] = decodeString(-1907592780 - 28249, 1907592780 + 15725, (int) key);
						break;
				}
			} catch (IllegalArgumentException caught) {
				try {
					throw wrap(caught);
				} catch (IllegalArgumentException rethrown) {
					throw wrap(rethrown);
				}
			}

			RuntimeException error;
			built: {
				String message;
				try {
					// The exception type follows the same split as the pattern:
					// IllegalStateException for indexes 1 and 2, IllegalArgumentException
					// otherwise.
					message = String.format(pattern, formatArgs);
					switch (index) {
						case 1:
						case 2:
							break;
						default:
							error = new IllegalArgumentException(message);
							break built;
					}
				} catch (IllegalArgumentException caught) {
					throw wrap(caught);
				}

				error = new IllegalStateException(message);
			}

			// The exception is thrown rather than returned, so a call to formatError never returns
			// normally.
			throw error;
		} catch (Throwable thrown) {
			throw sneakyRethrow(thrown);
		}
	}

	// Returns the exception unchanged.
	private static Throwable wrap(Throwable th) {
		return th;
	}

	// Decodes an entry of the string table once and caches it.
	private static String decodeString(int index, int seed, int key) {
		// The slot is the low 16 bits of index ^ key ^ 0x38f0. For example, index 1 and key 2 give
		// 1 ^ 2 ^ 0x38f0 = 0x38f3, which lies past an 8-entry table.
		int slot = (index ^ key ^ 0x38f0) & 0xffff;
		if (slot >= encodedStrings.length || encodedStrings[slot] == null) return ""; // entry left out of this copy
		// Each slot is decoded once. Later calls return the cached interned string, so repeated
		// lookups of one slot give the same instance.
		if (decodedStrings[slot] == null) {
			char[] chars = encodedStrings[slot].toCharArray();
			int shift;
			// The low byte of the first encoded character selects the offset from a fixed table
			// that covers all 256 byte values.
			switch (chars[0] & 0xff) {
				case 0:
					shift = 104;
					break;
				case 1:
					shift = 21;
					break;
				case 2:
					shift = 125;
					break;
				case 3:
					shift = 56;
					break;
				case 4:
					shift = 9;
					break;
				case 5:
					shift = 37;
					break;
				case 6:
					shift = 221;
					break;
				case 7:
					shift = 199;
					break;
				case 8:
					shift = 99;
					break;
				case 9:
					shift = 130;
					break;
				case 10:
					shift = 217;
					break;
				case 11:
					shift = 87;
					break;
				case 12:
					shift = 57;
					break;
				case 13:
					shift = 68;
					break;
				case 14:
					shift = 8;
					break;
				case 15:
					shift = 98;
					break;
				case 16:
					shift = 182;
					break;
				case 17:
					shift = 27;
					break;
				case 18:
					shift = 85;
					break;
				case 19:
					shift = 80;
					break;
				case 20:
					shift = 210;
					break;
				case 21:
					shift = 119;
					break;
				case 22:
					shift = 35;
					break;
				case 23:
					shift = 213;
					break;
				case 24:
					shift = 43;
					break;
				case 25:
					shift = 186;
					break;
				case 26:
					shift = 59;
					break;
				case 27:
					shift = 236;
					break;
				case 28:
					shift = 106;
					break;
				case 29:
					shift = 192;
					break;
				case 30:
					shift = 137;
					break;
				case 31:
					shift = 157;
					break;
				case 32:
					shift = 135;
					break;
				case 33:
					shift = 156;
					break;
				case 34:
					shift = 185;
					break;
				case 35:
					shift = 253;
					break;
				case 36:
					shift = 149;
					break;
				case 37:
					shift = 200;
					break;
				case 38:
					shift = 10;
					break;
				case 39:
					shift = 1;
					break;
				case 40:
					shift = 113;
					break;
				case 41:
					shift = 132;
					break;
				case 42:
					shift = 33;
					break;
				case 43:
					shift = 109;
					break;
				case 44:
					shift = 103;
					break;
				case 45:
					shift = 77;
					break;
				case 46:
					shift = 58;
					break;
				case 47:
					shift = 160;
					break;
				case 48:
					shift = 161;
					break;
				case 49:
					shift = 81;
					break;
				case 50:
					shift = 25;
					break;
				case 51:
					shift = 6;
					break;
				case 52:
					shift = 235;
					break;
				case 53:
					shift = 129;
					break;
				case 54:
					shift = 147;
					break;
				case 55:
					shift = 211;
					break;
				case 56:
					shift = 204;
					break;
				case 57:
					shift = 176;
					break;
				case 58:
					shift = 24;
					break;
				case 59:
					shift = 244;
					break;
				case 60:
					shift = 64;
					break;
				case 61:
					shift = 118;
					break;
				case 62:
					shift = 62;
					break;
				case 63:
					shift = 114;
					break;
				case 64:
					shift = 111;
					break;
				case 65:
					shift = 60;
					break;
				case 66:
					shift = 238;
					break;
				case 67:
					shift = 179;
					break;
				case 68:
					shift = 177;
					break;
				case 69:
					shift = 122;
					break;
				case 70:
					shift = 169;
					break;
				case 71:
					shift = 3;
					break;
				case 72:
					shift = 110;
					break;
				case 73:
					shift = 42;
					break;
				case 74:
					shift = 15;
					break;
				case 75:
					shift = 215;
					break;
				case 76:
					shift = 254;
					break;
				case 77:
					shift = 7;
					break;
				case 78:
					shift = 152;
					break;
				case 79:
					shift = 71;
					break;
				case 80:
					shift = 133;
					break;
				case 81:
					shift = 40;
					break;
				case 82:
					shift = 240;
					break;
				case 83:
					shift = 73;
					break;
				case 84:
					shift = 153;
					break;
				case 85:
					shift = 174;
					break;
				case 86:
					shift = 79;
					break;
				case 87:
					shift = 13;
					break;
				case 88:
					shift = 31;
					break;
				case 89:
					shift = 164;
					break;
				case 90:
					shift = 32;
					break;
				case 91:
					shift = 155;
					break;
				case 92:
					shift = 126;
					break;
				case 93:
					shift = 223;
					break;
				case 94:
					shift = 134;
					break;
				case 95:
					shift = 91;
					break;
				case 96:
					shift = 170;
					break;
				case 97:
					shift = 230;
					break;
				case 98:
					shift = 148;
					break;
				case 99:
					shift = 86;
					break;
				case 100:
					shift = 41;
					break;
				case 101:
					shift = 163;
					break;
				case 102:
					shift = 220;
					break;
				case 103:
					shift = 171;
					break;
				case 104:
					shift = 52;
					break;
				case 105:
					shift = 16;
					break;
				case 106:
					shift = 183;
					break;
				case 107:
					shift = 190;
					break;
				case 108:
					shift = 150;
					break;
				case 109:
					shift = 219;
					break;
				case 110:
					shift = 44;
					break;
				case 111:
					shift = 93;
					break;
				case 112:
					shift = 88;
					break;
				case 113:
					shift = 70;
					break;
				case 114:
					shift = 255;
					break;
				case 115:
					shift = 46;
					break;
				case 116:
					shift = 226;
					break;
				case 117:
					shift = 241;
					break;
				case 118:
					shift = 237;
					break;
				case 119:
					shift = 0;
					break;
				case 120:
					shift = 76;
					break;
				case 121:
					shift = 167;
					break;
				case 122:
					shift = 116;
					break;
				case 123:
					shift = 50;
					break;
				case 124:
					shift = 105;
					break;
				case 125:
					shift = 165;
					break;
				case 126:
					shift = 246;
					break;
				case 127:
					shift = 66;
					break;
				case 128:
					shift = 17;
					break;
				case 129:
					shift = 63;
					break;
				case 130:
					shift = 184;
					break;
				case 131:
					shift = 101;
					break;
				case 132:
					shift = 55;
					break;
				case 133:
					shift = 180;
					break;
				case 134:
					shift = 102;
					break;
				case 135:
					shift = 159;
					break;
				case 136:
					shift = 243;
					break;
				case 137:
					shift = 4;
					break;
				case 138:
					shift = 22;
					break;
				case 139:
					shift = 39;
					break;
				case 140:
					shift = 36;
					break;
				case 141:
					shift = 250;
					break;
				case 142:
					shift = 89;
					break;
				case 143:
					shift = 48;
					break;
				case 144:
					shift = 140;
					break;
				case 145:
					shift = 214;
					break;
				case 146:
					shift = 227;
					break;
				case 147:
					shift = 206;
					break;
				case 148:
					shift = 72;
					break;
				case 149:
					shift = 229;
					break;
				case 150:
					shift = 228;
					break;
				case 151:
					shift = 123;
					break;
				case 152:
					shift = 205;
					break;
				case 153:
					shift = 208;
					break;
				case 154:
					shift = 249;
					break;
				case 155:
					shift = 100;
					break;
				case 156:
					shift = 248;
					break;
				case 157:
					shift = 202;
					break;
				case 158:
					shift = 61;
					break;
				case 159:
					shift = 92;
					break;
				case 160:
					shift = 141;
					break;
				case 161:
					shift = 127;
					break;
				case 162:
					shift = 38;
					break;
				case 163:
					shift = 231;
					break;
				case 164:
					shift = 49;
					break;
				case 165:
					shift = 84;
					break;
				case 166:
					shift = 225;
					break;
				case 167:
					shift = 247;
					break;
				case 168:
					shift = 196;
					break;
				case 169:
					shift = 224;
					break;
				case 170:
					shift = 94;
					break;
				case 171:
					shift = 74;
					break;
				case 172:
					shift = 251;
					break;
				case 173:
					shift = 107;
					break;
				case 174:
					shift = 233;
					break;
				case 175:
					shift = 124;
					break;
				case 176:
					shift = 154;
					break;
				case 177:
					shift = 14;
					break;
				case 178:
					shift = 121;
					break;
				case 179:
					shift = 207;
					break;
				case 180:
					shift = 117;
					break;
				case 181:
					shift = 95;
					break;
				case 182:
					shift = 188;
					break;
				case 183:
					shift = 90;
					break;
				case 184:
					shift = 51;
					break;
				case 185:
					shift = 172;
					break;
				case 186:
					shift = 175;
					break;
				case 187:
					shift = 47;
					break;
				case 188:
					shift = 19;
					break;
				case 189:
					shift = 222;
					break;
				case 190:
					shift = 218;
					break;
				case 191:
					shift = 173;
					break;
				case 192:
					shift = 145;
					break;
				case 193:
					shift = 189;
					break;
				case 194:
					shift = 212;
					break;
				case 195:
					shift = 234;
					break;
				case 196:
					shift = 97;
					break;
				case 197:
					shift = 143;
					break;
				case 198:
					shift = 245;
					break;
				case 199:
					shift = 29;
					break;
				case 200:
					shift = 5;
					break;
				case 201:
					shift = 2;
					break;
				case 202:
					shift = 83;
					break;
				case 203:
					shift = 53;
					break;
				case 204:
					shift = 193;
					break;
				case 205:
					shift = 216;
					break;
				case 206:
					shift = 146;
					break;
				case 207:
					shift = 12;
					break;
				case 208:
					shift = 75;
					break;
				case 209:
					shift = 20;
					break;
				case 210:
					shift = 198;
					break;
				case 211:
					shift = 96;
					break;
				case 212:
					shift = 69;
					break;
				case 213:
					shift = 45;
					break;
				case 214:
					shift = 151;
					break;
				case 215:
					shift = 201;
					break;
				case 216:
					shift = 242;
					break;
				case 217:
					shift = 194;
					break;
				case 218:
					shift = 178;
					break;
				case 219:
					shift = 128;
					break;
				case 220:
					shift = 131;
					break;
				case 221:
					shift = 67;
					break;
				case 222:
					shift = 142;
					break;
				case 223:
					shift = 120;
					break;
				case 224:
					shift = 11;
					break;
				case 225:
					shift = 166;
					break;
				case 226:
					shift = 232;
					break;
				case 227:
					shift = 168;
					break;
				case 228:
					shift = 136;
					break;
				case 229:
					shift = 162;
					break;
				case 230:
					shift = 209;
					break;
				case 231:
					shift = 108;
					break;
				case 232:
					shift = 138;
					break;
				case 233:
					shift = 82;
					break;
				case 234:
					shift = 144;
					break;
				case 235:
					shift = 23;
					break;
				case 236:
					shift = 78;
					break;
				case 237:
					shift = 18;
					break;
				case 238:
					shift = 191;
					break;
				case 239:
					shift = 158;
					break;
				case 240:
					shift = 30;
					break;
				case 241:
					shift = 65;
					break;
				case 242:
					shift = 112;
					break;
				case 243:
					shift = 115;
					break;
				case 244:
					shift = 34;
					break;
				case 245:
					shift = 197;
					break;
				case 246:
					shift = 187;
					break;
				case 247:
					shift = 139;
					break;
				case 248:
					shift = 203;
					break;
				case 249:
					shift = 54;
					break;
				case 250:
					shift = 252;
					break;
				case 251:
					shift = 26;
					break;
				case 252:
					shift = 239;
					break;
				case 253:
					shift = 195;
					break;
				case 254:
					shift = 28;
					break;
				default:
					shift = 181;
					break;
			}

			int offset = shift;
			int mixed;
			// Two running keys come from seed ^ key: the even-position key from its low byte and
			// the odd-position key from the next byte. Each has the offset subtracted and is
			// brought back into 0..255. With a low byte of 0x10 and an offset of 0x20, 16 - 32 =
			// -16 becomes 240.
			int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
			if (evenKey < 0) {
				evenKey += 256;
			}

			int oddKey = ((mixed & 0xffff) >>> 8) - offset;
			if (oddKey < 0) {
				oddKey += 256;
			}

			// Characters alternate between the two keys. After each XOR, that parity's key is
			// rotated right by 3 within 8 bits and XORed with the character just produced. For a
			// key of 1, 1 >>> 3 | 1 << 5 is 32; the new character is then XORed in, and & 0xff
			// keeps 8 bits.
			for (int position = 0; position < chars.length; position++) {
				int parity = position % 2;
				int current = position;
				char c = chars[current];
				if (parity == 0) {
					chars[current] = (char) (c ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
				} else {
					chars[current] = (char) (c ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
				}
			}

			// Interned, so equal decoded strings share one instance with other interned strings.
			decodedStrings[slot] = new String(chars).intern();
		}

		return decodedStrings[slot];
	}

	/**
	 * Filled once by the static initializer; decodeString indexes into it by slot.
	 */
	private static final String[] encodedStrings;
	/**
	 * Cache parallel to encodedStrings, created with the same length of 8 and filled lazily by
	 * decodeString.
	 */
	private static final String[] decodedStrings;

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
		// Generic erasure lets the cast to T accept any Throwable, so callers can write throw
		// sneakyRethrow(e) in methods that declare no checked exceptions. The declared
		// RuntimeException result is never actually produced.
		throw (T) thrown;
	}

	// Unpacks the encoded string table.
	static {
		// Reads packed as a run of chunks, each followed by a character giving the next chunk's
		// length. Each chunk is XOR-decoded and stored in the next slot of table. A second pass,
		// with its own packed data, starting length and salt, continues filling the same table.
		String[] table = new String[8];
		int count = 0;
		String packed = "";
		int packedLength = ""
			.length();
		// Length of the first chunk; each later length is read from the character right after the
		// previous chunk.
		char chunkLength = '>';
		int offset = -1;
		outer: while (true) {
			// Salt starts at 28 for the first pass and is set to 70 before the second.
			int salt = 28;
			offset++;
			if (packed.isEmpty()) { encodedStrings = table; decodedStrings = new String[8]; break; } // the encoded data is left out of this copy
			String chunk = packed.substring(offset, offset + chunkLength);
			int pass = -1;
			while (true) {
				int passState = pass;
				int passCopy = pass;
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int index = 0;
				int limit = charCount;
				char[] buffer = chars;
				int key = salt;
				int pending;
				if (charCount <= 1) {
					pending = 0;
				} else {
					pending = 1;
				}
				while (true) {
					if (pending != 0) {
						int limitCopy = limit;
						char[] bufferCopy = buffer;
						int keyCopy = key;
						limit = limitCopy;
						if (limitCopy <= index) {
							String decoded = new String(buffer).intern();
							int limitValue = limit;
							// passState -1 marks the first pass: after storing a chunk it either
							// continues with the next chunk or, at the end of the data, switches
							// to the second pass. passState 0 stores its chunk and, at the end of
							// its data, publishes table as encodedStrings and allocates
							// decodedStrings.
							switch (passState) {
								case 0:
									table[count++] = decoded;
									if ((offset += chunkLength) < packedLength) {
										chunkLength = packed.charAt(offset);
										break;
									}
									encodedStrings = table;
									decodedStrings = new String[8];
									break outer;
								default:
									table[count++] = decoded;
									if ((offset += chunkLength) < packedLength) {
										chunkLength = packed.charAt(offset);
										continue outer;
									}
									packed = "";
									packedLength = ""
										.length();
									chunkLength = '\u001a';
									offset = -1;
									break;
							}
							salt = 70;
							offset++;
							chunk = packed.substring(offset, offset + chunkLength);
							pass = 0;
							break;
						}
						pending = 0;
						continue;
					}
					int keyValue = key;
					char[] target = buffer;
					int position = index;
					while (true) {
						char[] output = target;
						int slot = position;
						int mix = keyValue;
						char c = target[position];
						int xorKey;
						// Each character is XORed with the salt combined with one of seven values,
						// chosen by position modulo 7, so positions 0 and 7 use the same value. At
						// position 0 with salt 28, that is 28 ^ 64 = 92.
						switch (index % 7) {
							case 0:
								xorKey = 64;
								break;
							case 1:
								xorKey = 17;
								break;
							case 2:
								xorKey = 72;
								break;
							case 3:
								xorKey = 55;
								break;
							case 4:
								xorKey = 2;
								break;
							case 5:
								xorKey = 38;
								break;
							default:
								xorKey = 70;
								break;
						}
						output[slot] = (char) (c ^ (mix ^ xorKey));
						index++;
						// A non-zero salt sends control back to the length check after every
						// character, so the chunk is processed one character at a time until index
						// reaches its length.
						if (key != 0) {
							pending = 1;
							break;
						}
						keyValue = key;
						target = buffer;
						position = key;
					}
				}
			}
		}
	}
}

/*
 * Decodes a small table of strings when the class loads, then runs a witness-based test on a
 * BigInteger, doing every arithmetic step through methods and fields that ReflectionCalls resolves
 * from numeric ids. isProbablePrime first hands n, a key split out of setSeed and a decoded
 * message to a static method whose parameters match checkArgument's. It then rejects a null random
 * source and a rounds value below one, and derives nMinusOne, nMinusTwo, exponent and oddPart
 * before drawing one witness per round. Each round either continues or returns a PrimalityResult
 * from one of several static reflective calls. Thrown messages come from decryptString, which
 * relies on the static initializer having filled encrypted and decrypted, and every reflective
 * failure is unwrapped so the callee's own exception propagates.
 */
package com.jetbrains.crypto2;

import com.intellij.ide.support.FlowMarker;
import com.jetbrains.codeWithMe.model.ReflectionCalls;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Holds only static state and static methods; the shared arrays encrypted and decrypted are
 * written once by the static initializer and read afterwards only by decryptString.
 */
public abstract class MillerRabin {
  /**
   * Set once in the static initializer from a static method resolved through ReflectionCalls and
   * called with 1L; the result is cast to BigInteger, so any other return type makes class
   * initialization fail.
   */
  private static final BigInteger ONE;
  /**
   * Filled the same way as ONE, from the same method id and key, but with the argument 2L.
   */
  private static final BigInteger TWO;
  /**
   * Filled the same way as ONE with the argument 3L; it is the last assignment before the
   * initializer leaves its decoding loop.
   */
  private static final BigInteger THREE;
  /**
   * Chunks produced by the initializer, in the order they were read; decryptString indexes this
   * array and works only on copies of its strings.
   */
  private static final String[] encrypted;
  /**
   * Lazy cache with the same four slots as encrypted; a null slot means that entry has not been
   * decoded yet.
   */
  private static final String[] decrypted;

  // Loads the encoded string table, then resolves the small BigInteger constants reflectively.
  static {
    // Any failure during decoding or the reflective calls, including array or index errors, is
    // caught below and rethrown unchanged through rethrow, so class initialization fails carrying
    // the original exception.
    try {
      // Passed as the second argument of each ReflectionCalls.method lookup made while
      // initializing ONE, TWO and THREE.
      long key = 130542937203692L;
      // Receives one string per chunk across both passes; with four slots, a fifth chunk would
      // throw ArrayIndexOutOfBoundsException and fail initialization.
      String[] decoded = new String[4];
      int count = 0;
      String data = "";
      int dataLength = ""
          .length();
      // Length of the very first chunk of the first pass; every later length is read from the data
      // itself, one char per chunk.
      char chunkLength = '\t';
      // Starts one before the first char because each chunk read increments position before taking
      // the substring.
      int position = -1;
      // Outer loop over the chunks of the current data string; continue chunks restarts here with
      // the first-pass seed of 116.
      chunks: while (true) {
        // XOR seed for first-pass chunks; the second pass sets 70 further down and keeps it for
        // all its chunks.
        int seed = 116;
        position++;
        // The data is laid out as a length char followed by that many payload chars. For example,
        // if position sits on a length char with value 5, the increment steps past it and the
        // substring takes the next five chars; adding chunkLength afterwards lands position on the
        // following length char.
        String chunk = data.substring(position, position + chunkLength);
        // Stage -1 marks first-pass chunks and 0 marks second-pass chunks; the switch below reads
        // a snapshot of it to decide what follows a decoded chunk.
        int stage = -1;
        while (true) {
          int currentStage = stage;
          // The chunk's chars are decoded in place, since buffer and target both refer to this
          // same array.
          char[] chars = chunk.toCharArray();
          int charCount = chars.length;
          int index = 0;
          int limit = charCount;
          char[] buffer = chars;
          int xorSeed = seed;
          int checkDone;
          // checkDone selects between the two halves of the loop below: nonzero means test whether
          // every char has been processed, zero means decode the char at index.
          if (charCount <= 1) {
            checkDone = 0;
          } else {
            checkDone = 1;
          }
          while (true) {
            if (checkDone != 0) {
              // Reached once index has passed the last char; the buffer now holds the decoded
              // chunk, which is interned before being stored.
              if (limit <= index) {
                String value = new String(buffer).intern();
                switch (currentStage) {
                  // Second-pass chunk: after storing it, either read the next length and decode
                  // again with stage 0, or, once the data is used up, publish the table and
                  // compute the constants.
                  case 0:
                    {
                      decoded[count++] = value;
                      // position now lands on the next length char; if it is still inside the
                      // data, that char becomes chunkLength and the break leads to the second-pass
                      // setup below, which steps past it.
                      if ((position += chunkLength) < dataLength) {
                        chunkLength = data.charAt(position);
                        break;
                      }
                      // Publishes the table; decrypted gets four null slots so decryptString's
                      // null test decodes each entry on its first use.
                      encrypted = decoded;
                      decrypted = new String[4];
                      // Each constant comes from a static invoke of the method resolved by this id
                      // and key; a failure inside that method is unwrapped from
                      // InvocationTargetException and thrown as its own exception.
                      Object[] oneArgs = ReflectionCalls.args(1L);
                      Method oneMethod = ReflectionCalls.method(6995328005697174518L, key);
                      BigInteger one;
                      try {
                        one = (BigInteger) oneMethod.invoke(null, oneArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      ONE = one;
                      Object[] twoArgs = ReflectionCalls.args(2L);
                      Method twoMethod = ReflectionCalls.method(6995328005697174518L, key);
                      BigInteger two;
                      try {
                        two = (BigInteger) twoMethod.invoke(null, twoArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      TWO = two;
                      Object[] threeArgs = ReflectionCalls.args(3L);
                      Method threeMethod = ReflectionCalls.method(6995328005697174518L, key);
                      BigInteger three;
                      try {
                        three = (BigInteger) threeMethod.invoke(null, threeArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      THREE = three;
                      // Leaves all the nested loops; this is the only way the initializer finishes
                      // without an exception.
                      break chunks;
                    }
                  // First-pass chunk: store it and move to the next chunk with the same seed, or
                  // switch to the second data string once the first is exhausted.
                  default:
                    decoded[count++] = value;
                    if ((position += chunkLength) < dataLength) {
                      chunkLength = data.charAt(position);
                      continue chunks;
                    }
                    // The second pass starts over with its own data, a first chunk length of 24
                    // and position back before the start.
                    data = "";
                    dataLength = ""
                        .length();
                    chunkLength = '\u0018';
                    position = -1;
                    break;
                }
                // Seed 70 and stage 0 apply to every second-pass chunk, whether it is the first
                // one or a later one reached from case 0.
                seed = 70;
                position++;
                chunk = data.substring(position, position + chunkLength);
                stage = 0;
                break;
              }
              // More chars remain, so drop to the decoding half for the char at index.
              checkDone = 0;
              continue;
            }
            int xorKey = xorSeed;
            char[] target = buffer;
            int charIndex = index;
            while (true) {
              char[] output = target;
              int outputIndex = charIndex;
              int mask = xorKey;
              char current = target[charIndex];
              int salt;
              // The salt cycles through seven constants chosen by index mod 7, so chars at
              // positions 0, 7 and 14 share the same salt.
              switch (index % 7) {
                case 0:
                  salt = 115;
                  break;
                case 1:
                  salt = 49;
                  break;
                case 2:
                  salt = 90;
                  break;
                case 3:
                  salt = 94;
                  break;
                case 4:
                  salt = 116;
                  break;
                case 5:
                  salt = 50;
                  break;
                default:
                  salt = 70;
                  break;
              }
              // Each char is XORed with seed ^ salt; with seed 116 and the index-0 salt of 115,
              // the first char is XORed with 116 ^ 115 = 7.
              output[outputIndex] = (char) (current ^ (mask ^ salt));
              index++;
              // A nonzero seed sends control back to the completion test after every char; both
              // seeds used in this initializer are nonzero.
              if (xorSeed != 0) {
                checkDone = 1;
                break;
              }
              xorKey = xorSeed;
              target = buffer;
              charIndex = xorSeed;
            }
          }
        }
      }
    } catch (Throwable thrown) {
      // rethrow's declared return type lets this be written as a throw statement, while the
      // original Throwable is what actually propagates.
      throw rethrow(thrown);
    }
  }

  // Miller-Rabin probable-prime test using the given number of random witnesses.
  public static PrimalityResult isProbablePrime(BigInteger n, SecureRandom random, long setSeed, int rounds)
      throws Throwable {
    // Both derived keys are fixed XOR masks of setSeed, so calls with the same setSeed always
    // derive the same keys.
    long serialVersionUID = setSeed ^ 0x53115ad7ff89L;
    // checkKey and methodCallCode split the masked value into its upper 56 bits and its low byte,
    // and checkArgument rebuilds the exact value from them. For example, 0x1234 splits into 0x12
    // and 0x34, and 0x12 << 8 | 0x34 gives 0x1234 back.
    long checkKey = serialVersionUID >>> 8;
    // Shifting left and then unsigned right by 56 keeps only the low 8 bits, so methodCallCode
    // lies in 0..255 before the byte cast below.
    int methodCallCode = (int) (serialVersionUID << 56 >>> 56);
    // Passed along with every witness request in the round loop.
    long witnessKey = setSeed ^ 0x10237261aefeL;
    // Many branches below take a shortcut whenever flowFlags is non-null or setSeed has a given
    // sign; the round logic traced in these comments assumes flowFlags is null and setSeed is
    // positive.
    int[] flowFlags = PrimalityResult.flowFlags();
    try {
      // These four arguments match checkArgument's parameters: n, checkKey, methodCallCode
      // narrowed to a byte, and a decoded message used as the prefix if validation fails.
      Object[] checkArgs = ReflectionCalls.args(n, checkKey, (byte) methodCallCode,
          decryptString(2026080060 + 995, -2026080060 - 16756, (int) setSeed));
      // This check runs before the random source is tested, so a bad n is reported ahead of a null
      // random.
      Method checkMethod = ReflectionCalls.method(3315736962154506872L, setSeed);
      try {
        checkMethod.invoke(null, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A missing random source is rejected before any witness could be drawn from it.
      if (random == null) {
        throw new IllegalArgumentException(decryptString(2026080060 + 994, 2026080060 - 1052, (int) setSeed));
      }
    } catch (IllegalArgumentException e) {
      // An IllegalArgumentException from the check or the null test propagates as the same object.
      throw passThrough(e);
    }
    // The labeled blocks below are left by break rather than by falling through; each break
    // chooses which early test runs next.
    Object value;
    evenCheck: {
      int probe;
      parityCheck: {
        int expected;
        smallCheck: {
          roundsCheck: {
            IllegalArgumentException failure;
            try {
              probe = rounds;
              expected = 1;
              // When setSeed is not positive or flowFlags is set, the rounds check is skipped and
              // only rounds == 1 is compared for the early return below.
              if (setSeed <= 0L || flowFlags != null) {
                break smallCheck;
              }
              // A rounds value of one or more goes on to the int probe of n; anything lower falls
              // through to the throw.
              if (probe >= expected) {
                break roundsCheck;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw passThrough(e);
              } catch (IllegalArgumentException rethrown) {
                failure = rethrown;
                throw passThrough(failure);
              }
            }
            try {
              // Rejects rounds below one with a decoded message.
              throw new IllegalArgumentException(decryptString(2026080060 + 993, -2026080060 - 1162, (int) setSeed));
            } catch (IllegalArgumentException e) {
              failure = e;
            }
            throw passThrough(failure);
          }
          try {
            Object[] args = ReflectionCalls.noArgs();
            Method method = ReflectionCalls.method(3008221229382207290L, setSeed);
            try {
              // probe is an int read from n by a no-argument method; when it equals 2, the early
              // static result below is returned without drawing any witness.
              probe = (Integer) method.invoke(n, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flowFlags != null) {
              break parityCheck;
            }
            expected = 2;
          } catch (IllegalArgumentException e) {
            throw passThrough(e);
          }
        }
        try {
          // On the main path expected is 2 and probe is the value read from n; on the shortcut
          // path this compares rounds with 1.
          if (probe == expected) {
            Object[] args = ReflectionCalls.noArgs();
            Method method = ReflectionCalls.method(3315691501689415762L, setSeed);
            try {
              // This static no-argument result is the same one returned once every round has
              // passed.
              return (PrimalityResult) method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        try {
          value = n;
          InvocationTargetException failure;
          if (setSeed >= 0L) {
            if (flowFlags != null) {
              break evenCheck;
            }
            // Calls a method on n with the int 0; its Boolean result becomes probe, 1 for true and
            // 0 for false, and a probe of 0 ends the test early.
            Object[] args = ReflectionCalls.args(0);
            Method method = ReflectionCalls.method(3007349000656830425L, setSeed);
            Object target = value;
            try {
              value = method.invoke(target, args);
            } catch (InvocationTargetException e) {
              failure = e;
              throw failure.getTargetException();
            }
          }
          try {
            if (false) {
              throw (InvocationTargetException) null;
            }
            probe = ((Boolean) value).booleanValue() ? 1 : 0;
            break parityCheck;
          } catch (InvocationTargetException e) {
            failure = e;
          }
          throw failure.getTargetException();
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
      }
      try {
        // A probe of 0 returns the static result method ending 385L, given the field ending 276L;
        // the same method later receives divisor values.
        if (probe == 0) {
          Object[] args = ReflectionCalls.args(ReflectionCalls.field(3315309875292064276L, setSeed).get(null));
          Method method = ReflectionCalls.method(3315246226702391385L, setSeed);
          try {
            return (PrimalityResult) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      value = n;
    }
    // From here on candidate is the last operand of every modular call in the rounds.
    Object candidate = value;
    // nMinusOne and nMinusTwo come from the same two-operand method on n, with the field ending
    // 184L and the field ending 276L as second operand respectively.
    Object[] subtractOneArgs = ReflectionCalls.args(ReflectionCalls.field(3315488629848440184L, setSeed).get(null));
    Method subtractOneMethod = ReflectionCalls.method(3364659510112082796L, setSeed);
    BigInteger subtractedOne;
    try {
      subtractedOne = (BigInteger) subtractOneMethod.invoke(n, subtractOneArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    BigInteger nMinusOne = subtractedOne;
    Object[] subtractTwoArgs = ReflectionCalls.args(ReflectionCalls.field(3315309875292064276L, setSeed).get(null));
    Method subtractTwoMethod = ReflectionCalls.method(3364659510112082796L, setSeed);
    BigInteger subtractedTwo;
    try {
      subtractedTwo = (BigInteger) subtractTwoMethod.invoke(n, subtractTwoArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    BigInteger nMinusTwo = subtractedTwo;
    Object[] lowestBitArgs = ReflectionCalls.noArgs();
    // exponent is an int read from nMinusOne; it later bounds the squaring loop of each round, and
    // oddPart comes from nMinusOne with exponent as the argument.
    Method lowestBitMethod = ReflectionCalls.method(3315368261261157585L, setSeed);
    int lowestBit;
    try {
      lowestBit = (Integer) lowestBitMethod.invoke(nMinusOne, lowestBitArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    int exponent = lowestBit;
    Object[] shiftArgs = ReflectionCalls.args(exponent);
    Method shiftMethod = ReflectionCalls.method(3007447176898198360L, setSeed);
    BigInteger oddPart;
    int round;
    try {
      oddPart = (BigInteger) shiftMethod.invoke(nMinusOne, shiftArgs);
      // round counts completed rounds and is advanced only where a round ends through the
      // passedRound exit.
      round = 0;
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    InvocationTargetException failure;
    // One iteration per witness; once round reaches rounds, finished is set and the static result
    // for a completed test is returned.
    witnessLoop: while (true) {
      Object witness = null;
      int finished;
      if (round < rounds) {
        // Each witness comes from a static call given the field ending 276L, nMinusTwo, the
        // caller's random and witnessKey, so the range of the draw is set by those values.
        Object[] witnessArgs = ReflectionCalls.args(ReflectionCalls.field(3315309875292064276L, setSeed).get(null),
            nMinusTwo, random, witnessKey);
        Method witnessMethod = ReflectionCalls.method(3364279390812717385L, setSeed);
        try {
          witness = witnessMethod.invoke(null, witnessArgs);
        } catch (InvocationTargetException e) {
          failure = e;
          // A failed witness call leaves the loop and ends at the final throw of the unwrapped
          // target exception.
          break;
        }
        finished = 0;
      } else {
        finished = 1;
      }
      while (true) {
        if (finished != 0) {
          Object[] args = ReflectionCalls.noArgs();
          Method method = ReflectionCalls.method(3315691501689415762L, setSeed);
          try {
            witness = (PrimalityResult) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // With setSeed negative the result is discarded and the loop body runs again with
          // finished cleared.
          if (setSeed >= 0L) {
            return (PrimalityResult) witness;
          }
          finished = 0;
          continue;
        }
        BigInteger witnessValue;
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          witnessValue = (BigInteger) witness;
        } catch (InvocationTargetException e) {
          failure = e;
          break;
        }
        BigInteger base = witnessValue;
        Object[] gcdArgs = ReflectionCalls.args(candidate);
        Method gcdMethod = ReflectionCalls.method(3458032278877603053L, setSeed);
        BigInteger divisor;
        try {
          // divisor is the method ending 053L applied to the witness with candidate; the same
          // method later turns a reduced power into a new divisor.
          divisor = (BigInteger) gcdMethod.invoke(base, gcdArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        BigInteger current;
        gcdCheck: {
          BigInteger operand;
          modPowOperand: {
            gcdTrivial: {
              IllegalArgumentException argFailure;
              try {
                current = divisor;
                // A negative setSeed keeps divisor as power and skips both the comparison and the
                // modular call.
                if (setSeed < 0L) {
                  break gcdCheck;
                }
                // operand starts as the field ending 184L and is only used as the exponent operand
                // when flowFlags is set.
                operand = (BigInteger) ReflectionCalls.field(3315488629848440184L, setSeed).get(null);
                if (flowFlags != null) {
                  break modPowOperand;
                }
                Object[] compareArgs = ReflectionCalls.args(operand);
                Method compareMethod = ReflectionCalls.method(3007418073460297107L, setSeed);
                BigInteger target = current;
                int comparison;
                try {
                  // An int comparison of divisor with that field: zero or below lets the round
                  // continue with the witness, while above it returns the result built from
                  // divisor at once.
                  comparison = (Integer) compareMethod.invoke(target, compareArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (comparison <= 0) {
                  break gcdTrivial;
                }
              } catch (IllegalArgumentException e) {
                try {
                  throw passThrough(e);
                } catch (IllegalArgumentException rethrown) {
                  argFailure = rethrown;
                  throw passThrough(argFailure);
                }
              }
              try {
                Object[] factorArgs = ReflectionCalls.args(divisor);
                Method factorMethod = ReflectionCalls.method(3315246226702391385L, setSeed);
                try {
                  return (PrimalityResult) factorMethod.invoke(null, factorArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException e) {
                argFailure = e;
              }
              throw passThrough(argFailure);
            }
            // For the main round path, power is the three-operand method ending 078L applied to
            // the witness with oddPart and candidate.
            current = base;
            operand = oddPart;
          }
          Object[] powArgs = ReflectionCalls.args(operand, candidate);
          Method powMethod = ReflectionCalls.method(3008399911484052078L, setSeed);
          BigInteger target = current;
          try {
            current = (BigInteger) powMethod.invoke(target, powArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        BigInteger power = current;
        int[] flags;
        squaringDone: {
          flagsSet: {
            passedRound: {
              IllegalArgumentException stepFailure;
              IllegalArgumentException nestedFailure;
              failed: {
                try {
                  flags = flowFlags;
                  // A setSeed of zero or below skips every check of this round and goes straight
                  // to the flags test at the end.
                  if (setSeed <= 0L) {
                    break squaringDone;
                  }
                  if (flags != null) {
                    break flagsSet;
                  }
                  BigInteger target = power;
                  Object[] equalsArgs = ReflectionCalls.args(ReflectionCalls.field(3315488629848440184L, setSeed).get(null));
                  Method equalsMethod = ReflectionCalls.method(3007597748679206028L, setSeed);
                  boolean isOne;
                  try {
                    // power equal to the field ending 184L passes the round immediately.
                    isOne = (Boolean) equalsMethod.invoke(target, equalsArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (isOne) {
                    break passedRound;
                  }
                } catch (IllegalArgumentException e) {
                  try {
                    throw passThrough(e);
                  } catch (IllegalArgumentException rethrown) {
                    stepFailure = rethrown;
                    break failed;
                  }
                }
                int matches;
                minusOneChecked: {
                  try {
                    try {
                      BigInteger target = power;
                      Object[] equalsArgs = ReflectionCalls.args(nMinusOne);
                      Method equalsMethod = ReflectionCalls.method(3007597748679206028L, setSeed);
                      try {
                        matches = ((Boolean) equalsMethod.invoke(target, equalsArgs)).booleanValue()
                            ? 1 : 0;
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      if (flowFlags != null) {
                        break minusOneChecked;
                      }
                    } catch (IllegalArgumentException e) {
                      stepFailure = e;
                      break failed;
                    }
                    // power equal to nMinusOne also passes immediately, but only when setSeed is
                    // positive.
                    if (matches != 0 && setSeed > 0L) {
                      break passedRound;
                    }
                  } catch (IllegalArgumentException e) {
                    nestedFailure = e;
                    throw passThrough(nestedFailure);
                  }
                  matches = 0;
                }
                // foundMinusOne records whether a later power equals nMinusOne; previous keeps the
                // power from before the latest squaring for the divisor step at the end.
                int foundMinusOne = matches;
                BigInteger previous = power;
                // step starts at 1, so at most exponent - 1 squarings happen. For example, with
                // exponent 3 the loop squares at steps 1 and 2 and stops when step reaches 3.
                int step = 1;
                while (true) {
                  int stepDone;
                  if (step < exponent) {
                    BigInteger target = power;
                    // Each squaring applies the method ending 078L to power with the field ending
                    // 276L and candidate, the same call shape that produced the first power.
                    Object[] squareArgs = ReflectionCalls.args(ReflectionCalls.field(3315309875292064276L, setSeed).get(null), candidate);
                    Method squareMethod = ReflectionCalls.method(3008399911484052078L, setSeed);
                    try {
                      power = (BigInteger) squareMethod.invoke(target, squareArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    stepDone = 0;
                  } else {
                    stepDone = 1;
                  }
                  while (true) {
                    IllegalArgumentException caught;
                    IllegalArgumentException caughtAgain;
                    rethrow: {
                      int matched;
                      int[] localFlags;
                      flagsRead: {
                        stepsFinished: {
                          if (stepDone == 0) {
                            stepCompleted: {
                              BigInteger latest;
                              keepLatest: {
                                matchChecked: {
                                  IllegalArgumentException matchFailure;
                                  try {
                                    BigInteger target = power;
                                    Object[] equalsArgs = ReflectionCalls.args(nMinusOne);
                                    Method equalsMethod = ReflectionCalls.method(3007597748679206028L, setSeed);
                                    try {
                                      // After each squaring, power is first compared with
                                      // nMinusOne.
                                      matched = ((Boolean) equalsMethod.invoke(target,
                                          equalsArgs)).booleanValue() ? 1 : 0;
                                    } catch (InvocationTargetException e) {
                                      throw e.getTargetException();
                                    }
                                    localFlags = flowFlags;
                                    if (setSeed < 0L) {
                                      break flagsRead;
                                    }
                                    if (localFlags != null) {
                                      break stepsFinished;
                                    }
                                    if (flowFlags != null) {
                                      break matchChecked;
                                    }
                                  } catch (IllegalArgumentException e) {
                                    try {
                                      throw passThrough(e);
                                    } catch (IllegalArgumentException rethrown) {
                                      matchFailure = rethrown;
                                      throw passThrough(matchFailure);
                                    }
                                  }
                                  notMinusOne: {
                                    try {
                                      // A match sets foundMinusOne and ends the loop; with
                                      // stepDone set, the code after the step block copies
                                      // foundMinusOne into matched and the round passes.
                                      if (matched == 0) {
                                        break notMinusOne;
                                      }
                                    } catch (IllegalArgumentException e) {
                                      matchFailure = e;
                                      throw passThrough(matchFailure);
                                    }
                                    foundMinusOne = 1;
                                    try {
                                      if (setSeed >= 0L) {
                                        if (flowFlags == null) {
                                          stepDone = 1;
                                          continue;
                                        }
                                        FlowMarker.mark("");
                                      }
                                    } catch (IllegalArgumentException e) {
                                      throw passThrough(e);
                                    }
                                  }
                                  try {
                                    // No match: latest becomes power and is compared with the
                                    // field ending 184L; a match ends the loop early, otherwise
                                    // previous takes latest and step advances.
                                    if (setSeed > 0L) {
                                      latest = power;
                                      if (flowFlags == null) {
                                        Object[] equalsArgs = ReflectionCalls.args(ReflectionCalls.field(3315488629848440184L, setSeed)
                                            .get(null));
                                        Method equalsMethod = ReflectionCalls.method(3007597748679206028L, setSeed);
                                        BigInteger target = latest;
                                        try {
                                          matched = ((Boolean) equalsMethod.invoke(target,
                                              equalsArgs)).booleanValue() ? 1 : 0;
                                          break matchChecked;
                                        } catch (InvocationTargetException e) {
                                          throw e.getTargetException();
                                        }
                                      }
                                      break keepLatest;
                                    }
                                    break stepCompleted;
                                  } catch (IllegalArgumentException e) {
                                    throw passThrough(e);
                                  }
                                }
                                // matched here means power equals the field ending 184L, which
                                // stops squaring and leaves the outcome to the divisor step below.
                                if (matched != 0) {
                                  stepDone = 1;
                                  continue;
                                }
                                latest = power;
                              }
                              previous = latest;
                              step++;
                            }
                            if (flowFlags != null) {
                              stepDone = 1;
                              continue;
                            }
                            // Leaves the inner loop to square again; the outer loop then tests
                            // step against exponent.
                            break;
                          }
                          if (setSeed < 0L) {
                            stepDone = 0;
                            continue;
                          }
                          // Once squaring stops, matched is reset to foundMinusOne so the checks
                          // below start from whether nMinusOne was ever seen.
                          matched = foundMinusOne;
                        }
                        try {
                          localFlags = flowFlags;
                        } catch (IllegalArgumentException e) {
                          caught = e;
                          break rethrow;
                        }
                      }
                      IllegalArgumentException checkFailure;
                      flagsChecked: {
                        oneChecked: {
                          try {
                            if (setSeed < 0L) {
                              break flagsChecked;
                            }
                            if (localFlags != null) {
                              break oneChecked;
                            }
                            // Having seen nMinusOne passes the round; otherwise matched is
                            // recomputed as whether the last power equals the field ending 184L.
                            if (matched != 0) {
                              break passedRound;
                            }
                          } catch (IllegalArgumentException e) {
                            caught = e;
                            break rethrow;
                          }
                          try {
                            BigInteger target = power;
                            Object[] equalsArgs = ReflectionCalls.args(ReflectionCalls.field(3315488629848440184L, setSeed).get(null));
                            Method equalsMethod = ReflectionCalls.method(3007597748679206028L, setSeed);
                            try {
                              matched = ((Boolean) equalsMethod.invoke(target, equalsArgs))
                                  .booleanValue() ? 1 : 0;
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                          } catch (IllegalArgumentException e) {
                            caughtAgain = e;
                            throw passThrough(caughtAgain);
                          }
                        }
                        try {
                          localFlags = flowFlags;
                        } catch (IllegalArgumentException e) {
                          checkFailure = e;
                          throw passThrough(checkFailure);
                        }
                      }
                      Object outcome;
                      InvocationTargetException invokeFailure;
                      resultReady: {
                        factorFound: {
                          computeFactor: {
                            usePrevious: {
                              try {
                                if (localFlags != null) {
                                  break computeFactor;
                                }
                                // If the last power equals that field, previous, the value before
                                // it, feeds the divisor step; otherwise one more squaring is tried
                                // and previous becomes that square unless it equals the field.
                                if (matched != 0) {
                                  break usePrevious;
                                }
                              } catch (IllegalArgumentException e) {
                                checkFailure = e;
                                throw passThrough(checkFailure);
                              }
                              previous = power;
                              BigInteger target = power;
                              Object[] squareArgs = ReflectionCalls.args(ReflectionCalls.field(3315309875292064276L, setSeed).get(null),
                                  candidate);
                              Method squareMethod = ReflectionCalls.method(3008399911484052078L, setSeed);
                              BigInteger square;
                              try {
                                square = (BigInteger) squareMethod.invoke(target, squareArgs);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              }
                              try {
                                Object[] equalsArgs = ReflectionCalls.args(ReflectionCalls.field(3315488629848440184L, setSeed)
                                    .get(null));
                                Method equalsMethod = ReflectionCalls.method(3007597748679206028L, setSeed);
                                try {
                                  matched = ((Boolean) equalsMethod.invoke(square,
                                      equalsArgs)).booleanValue() ? 1 : 0;
                                } catch (InvocationTargetException e) {
                                  throw e.getTargetException();
                                }
                                if (flowFlags != null) {
                                  break computeFactor;
                                }
                                if (matched == 0) {
                                  previous = square;
                                }
                              } catch (IllegalArgumentException e) {
                                throw passThrough(e);
                              }
                            }
                            // previous goes through the same two-operand method that produced
                            // nMinusOne, with the field ending 184L, and the result then through
                            // the method ending 053L with candidate.
                            BigInteger target = previous;
                            Object[] subtractArgs = ReflectionCalls.args(ReflectionCalls.field(3315488629848440184L, setSeed).get(null));
                            Method subtractMethod = ReflectionCalls.method(3364659510112082796L, setSeed);
                            Object reduced;
                            try {
                              reduced = subtractMethod.invoke(target, subtractArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                            Object[] factorGcdArgs = ReflectionCalls.args(candidate);
                            Method factorGcdMethod = ReflectionCalls.method(3458032278877603053L, setSeed);
                            try {
                              divisor = (BigInteger) factorGcdMethod.invoke(reduced, factorGcdArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                            try {
                              outcome = divisor;
                              if (setSeed < 0L) {
                                break resultReady;
                              }
                              if (flowFlags != null) {
                                break factorFound;
                              }
                              Object[] compareArgs = ReflectionCalls.args(ReflectionCalls.field(3315488629848440184L, setSeed).get(null));
                              Method compareMethod = ReflectionCalls.method(3007418073460297107L, setSeed);
                              Object compareTarget = outcome;
                              try {
                                // matched now holds the int comparison of divisor with the field
                                // ending 184L.
                                matched = (Integer) compareMethod.invoke(compareTarget, compareArgs);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              }
                            } catch (IllegalArgumentException e) {
                              throw passThrough(e);
                            }
                          }
                          // Zero or below returns the static no-argument result ending 652L; above
                          // it returns the result built from divisor.
                          if (matched <= 0) {
                            Object[] args = ReflectionCalls.noArgs();
                            Method method = ReflectionCalls.method(3457942537309691652L, setSeed);
                            try {
                              return (PrimalityResult) method.invoke(null, args);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                          }
                          outcome = divisor;
                        }
                        Object[] factorArgs = ReflectionCalls.args(outcome);
                        Method factorMethod = ReflectionCalls.method(3315246226702391385L, setSeed);
                        try {
                          outcome = factorMethod.invoke(null, factorArgs);
                        } catch (InvocationTargetException e) {
                          invokeFailure = e;
                          throw invokeFailure.getTargetException();
                        }
                      }
                      try {
                        if (false) {
                          throw (InvocationTargetException) null;
                        }
                        return (PrimalityResult) outcome;
                      } catch (InvocationTargetException e) {
                        invokeFailure = e;
                      }
                      throw invokeFailure.getTargetException();
                    }
                    try {
                      throw passThrough(caught);
                    } catch (IllegalArgumentException e) {
                      caughtAgain = e;
                    }
                    throw passThrough(caughtAgain);
                  }
                }
              }
              try {
                throw passThrough(stepFailure);
              } catch (IllegalArgumentException e) {
                nestedFailure = e;
              }
              throw passThrough(nestedFailure);
            }
            // Only the passedRound exit reaches here, so round counts the rounds that passed.
            round++;
          }
          flags = flowFlags;
        }
        // With flowFlags null the next witness is drawn; otherwise finished is set and the
        // completion branch runs.
        if (flags == null) {
          continue witnessLoop;
        }
        finished = 1;
      }
      break;
    }
    // Reached after the witness loop is left through a caught InvocationTargetException; its
    // target exception is what gets thrown.
    throw failure.getTargetException();
  }

  private static void checkArgument(BigInteger n, long setU, byte checkCode, String setCA) throws Throwable {
    // Rebuilds the masked seed from isProbablePrime: setU is shifted back up by 8 and the low byte
    // of checkCode, taken as unsigned by the shift pair, fills the bottom bits.
    long offset = setU << 8 | (long) checkCode << 56 >>> 56;
    // A non-null flowFlags skips the null test and the stricter checks, leaving only the first
    // measure compared against 1.
    int[] flowFlags = PrimalityResult.flowFlags();
    IllegalArgumentException failure;
    invalid: {
      BigInteger value;
      try {
        value = n;
        if (flowFlags == null) {
          // A null n goes straight to the throw without any method being called on it.
          if (value == null) {
            break invalid;
          }
          value = n;
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      int measured;
      int minimum;
      compare: {
        IllegalArgumentException checkFailure;
        try {
          Object[] args = ReflectionCalls.noArgs();
          Method method = ReflectionCalls.method(-3368968040106514962L, offset);
          BigInteger target = value;
          try {
            // measured is an int read from n with no arguments, through a lookup keyed by offset
            // rather than by setSeed.
            measured = (Integer) method.invoke(target, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          minimum = 1;
          // A checkCode of zero or below, which is a low byte of 0 or of 128 to 255 after the byte
          // cast, accepts n as soon as this first measure is at least 1.
          if (checkCode <= 0 || flowFlags != null) {
            break compare;
          }
          // Otherwise a first measure below 1 is rejected, and n must also pass a second
          // no-argument measure of at least 2.
          if (measured < minimum) {
            break invalid;
          }
        } catch (IllegalArgumentException e) {
          try {
            throw passThrough(e);
          } catch (IllegalArgumentException rethrown) {
            checkFailure = rethrown;
            throw passThrough(checkFailure);
          }
        }
        try {
          Object[] args = ReflectionCalls.noArgs();
          Method method = ReflectionCalls.method(-3011207943651952461L, offset);
          try {
            measured = (Integer) method.invoke(n, args);
            minimum = 2;
            break compare;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException e) {
          checkFailure = e;
        }
        throw passThrough(checkFailure);
      }
      try {
        if (measured >= minimum) {
          return;
        }
      } catch (IllegalArgumentException e) {
        failure = e;
        throw passThrough(failure);
      }
    }
    try {
      // The message is the caller's prefix followed by a decoded suffix looked up with offset as
      // the salt.
      throw new IllegalArgumentException("" + setCA + decryptString(571727340 + (char) -26967, 571727340 + 31100, (int) offset));
    } catch (IllegalArgumentException e) {
      failure = e;
    }
    throw passThrough(failure);
  }

  /**
   * Returns its argument unchanged so call sites can write throw passThrough(e) and keep the very
   * same exception object.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  // Decrypts an entry of the encoded string table on first use and caches it.
  private static String decryptString(int id, int key, int salt) {
    // Only the low 16 bits of id ^ salt ^ 0xffffa1e2 pick the slot, which must be 0 to 3 for the
    // four-entry arrays. For example, if id ^ salt is 0xffffa1e3 the index is 1.
    int index = (id ^ salt ^ 0xffffa1e2) & 0xffff;
    // Later calls for the same index return the cached string without using key or salt again.
    if (decrypted[index] == null) {
      // Works on a copy of the stored chunk, so encrypted keeps its content for other calls.
      char[] chars = encrypted[index].toCharArray();
      int shift;
      // The low byte of the first char selects one of 256 offsets from this table; that first char
      // is itself decoded by the loop below.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 91;
          break;
        case 1:
          shift = 175;
          break;
        case 2:
          shift = 159;
          break;
        case 3:
          shift = 213;
          break;
        case 4:
          shift = 102;
          break;
        case 5:
          shift = 167;
          break;
        case 6:
          shift = 185;
          break;
        case 7:
          shift = 253;
          break;
        case 8:
          shift = 221;
          break;
        case 9:
          shift = 11;
          break;
        case 10:
          shift = 193;
          break;
        case 11:
          shift = 93;
          break;
        case 12:
          shift = 141;
          break;
        case 13:
          shift = 78;
          break;
        case 14:
          shift = 27;
          break;
        case 15:
          shift = 217;
          break;
        case 16:
          shift = 214;
          break;
        case 17:
          shift = 25;
          break;
        case 18:
          shift = 190;
          break;
        case 19:
          shift = 2;
          break;
        case 20:
          shift = 119;
          break;
        case 21:
          shift = 32;
          break;
        case 22:
          shift = 12;
          break;
        case 23:
          shift = 95;
          break;
        case 24:
          shift = 186;
          break;
        case 25:
          shift = 194;
          break;
        case 26:
          shift = 99;
          break;
        case 27:
          shift = 13;
          break;
        case 28:
          shift = 23;
          break;
        case 29:
          shift = 41;
          break;
        case 30:
          shift = 181;
          break;
        case 31:
          shift = 5;
          break;
        case 32:
          shift = 232;
          break;
        case 33:
          shift = 46;
          break;
        case 34:
          shift = 67;
          break;
        case 35:
          shift = 110;
          break;
        case 36:
          shift = 118;
          break;
        case 37:
          shift = 245;
          break;
        case 38:
          shift = 61;
          break;
        case 39:
          shift = 251;
          break;
        case 40:
          shift = 146;
          break;
        case 41:
          shift = 88;
          break;
        case 42:
          shift = 64;
          break;
        case 43:
          shift = 187;
          break;
        case 44:
          shift = 254;
          break;
        case 45:
          shift = 250;
          break;
        case 46:
          shift = 228;
          break;
        case 47:
          shift = 138;
          break;
        case 48:
          shift = 68;
          break;
        case 49:
          shift = 172;
          break;
        case 50:
          shift = 219;
          break;
        case 51:
          shift = 106;
          break;
        case 52:
          shift = 121;
          break;
        case 53:
          shift = 204;
          break;
        case 54:
          shift = 207;
          break;
        case 55:
          shift = 162;
          break;
        case 56:
          shift = 244;
          break;
        case 57:
          shift = 236;
          break;
        case 58:
          shift = 192;
          break;
        case 59:
          shift = 231;
          break;
        case 60:
          shift = 40;
          break;
        case 61:
          shift = 209;
          break;
        case 62:
          shift = 237;
          break;
        case 63:
          shift = 98;
          break;
        case 64:
          shift = 72;
          break;
        case 65:
          shift = 153;
          break;
        case 66:
          shift = 84;
          break;
        case 67:
          shift = 225;
          break;
        case 68:
          shift = 130;
          break;
        case 69:
          shift = 35;
          break;
        case 70:
          shift = 42;
          break;
        case 71:
          shift = 6;
          break;
        case 72:
          shift = 252;
          break;
        case 73:
          shift = 111;
          break;
        case 74:
          shift = 83;
          break;
        case 75:
          shift = 38;
          break;
        case 76:
          shift = 15;
          break;
        case 77:
          shift = 10;
          break;
        case 78:
          shift = 180;
          break;
        case 79:
          shift = 17;
          break;
        case 80:
          shift = 142;
          break;
        case 81:
          shift = 246;
          break;
        case 82:
          shift = 103;
          break;
        case 83:
          shift = 240;
          break;
        case 84:
          shift = 19;
          break;
        case 85:
          shift = 211;
          break;
        case 86:
          shift = 242;
          break;
        case 87:
          shift = 8;
          break;
        case 88:
          shift = 156;
          break;
        case 89:
          shift = 86;
          break;
        case 90:
          shift = 115;
          break;
        case 91:
          shift = 243;
          break;
        case 92:
          shift = 75;
          break;
        case 93:
          shift = 229;
          break;
        case 94:
          shift = 71;
          break;
        case 95:
          shift = 122;
          break;
        case 96:
          shift = 143;
          break;
        case 97:
          shift = 69;
          break;
        case 98:
          shift = 108;
          break;
        case 99:
          shift = 79;
          break;
        case 100:
          shift = 191;
          break;
        case 101:
          shift = 33;
          break;
        case 102:
          shift = 1;
          break;
        case 103:
          shift = 150;
          break;
        case 104:
          shift = 247;
          break;
        case 105:
          shift = 176;
          break;
        case 106:
          shift = 55;
          break;
        case 107:
          shift = 170;
          break;
        case 108:
          shift = 117;
          break;
        case 109:
          shift = 215;
          break;
        case 110:
          shift = 74;
          break;
        case 111:
          shift = 168;
          break;
        case 112:
          shift = 248;
          break;
        case 113:
          shift = 26;
          break;
        case 114:
          shift = 124;
          break;
        case 115:
          shift = 151;
          break;
        case 116:
          shift = 249;
          break;
        case 117:
          shift = 212;
          break;
        case 118:
          shift = 107;
          break;
        case 119:
          shift = 189;
          break;
        case 120:
          shift = 208;
          break;
        case 121:
          shift = 114;
          break;
        case 122:
          shift = 183;
          break;
        case 123:
          shift = 104;
          break;
        case 124:
          shift = 89;
          break;
        case 125:
          shift = 43;
          break;
        case 126:
          shift = 39;
          break;
        case 127:
          shift = 210;
          break;
        case 128:
          shift = 73;
          break;
        case 129:
          shift = 137;
          break;
        case 130:
          shift = 109;
          break;
        case 131:
          shift = 58;
          break;
        case 132:
          shift = 155;
          break;
        case 133:
          shift = 120;
          break;
        case 134:
          shift = 173;
          break;
        case 135:
          shift = 50;
          break;
        case 136:
          shift = 76;
          break;
        case 137:
          shift = 195;
          break;
        case 138:
          shift = 218;
          break;
        case 139:
          shift = 123;
          break;
        case 140:
          shift = 188;
          break;
        case 141:
          shift = 80;
          break;
        case 142:
          shift = 56;
          break;
        case 143:
          shift = 94;
          break;
        case 144:
          shift = 164;
          break;
        case 145:
          shift = 96;
          break;
        case 146:
          shift = 177;
          break;
        case 147:
          shift = 16;
          break;
        case 148:
          shift = 224;
          break;
        case 149:
          shift = 169;
          break;
        case 150:
          shift = 59;
          break;
        case 151:
          shift = 205;
          break;
        case 152:
          shift = 233;
          break;
        case 153:
          shift = 21;
          break;
        case 154:
          shift = 44;
          break;
        case 155:
          shift = 135;
          break;
        case 156:
          shift = 28;
          break;
        case 157:
          shift = 201;
          break;
        case 158:
          shift = 57;
          break;
        case 159:
          shift = 18;
          break;
        case 160:
          shift = 53;
          break;
        case 161:
          shift = 47;
          break;
        case 162:
          shift = 223;
          break;
        case 163:
          shift = 54;
          break;
        case 164:
          shift = 77;
          break;
        case 165:
          shift = 154;
          break;
        case 166:
          shift = 158;
          break;
        case 167:
          shift = 184;
          break;
        case 168:
          shift = 149;
          break;
        case 169:
          shift = 230;
          break;
        case 170:
          shift = 203;
          break;
        case 171:
          shift = 126;
          break;
        case 172:
          shift = 34;
          break;
        case 173:
          shift = 166;
          break;
        case 174:
          shift = 145;
          break;
        case 175:
          shift = 97;
          break;
        case 176:
          shift = 136;
          break;
        case 177:
          shift = 160;
          break;
        case 178:
          shift = 24;
          break;
        case 179:
          shift = 239;
          break;
        case 180:
          shift = 113;
          break;
        case 181:
          shift = 129;
          break;
        case 182:
          shift = 179;
          break;
        case 183:
          shift = 227;
          break;
        case 184:
          shift = 14;
          break;
        case 185:
          shift = 31;
          break;
        case 186:
          shift = 199;
          break;
        case 187:
          shift = 0;
          break;
        case 188:
          shift = 165;
          break;
        case 189:
          shift = 30;
          break;
        case 190:
          shift = 100;
          break;
        case 191:
          shift = 139;
          break;
        case 192:
          shift = 197;
          break;
        case 193:
          shift = 226;
          break;
        case 194:
          shift = 45;
          break;
        case 195:
          shift = 238;
          break;
        case 196:
          shift = 87;
          break;
        case 197:
          shift = 147;
          break;
        case 198:
          shift = 178;
          break;
        case 199:
          shift = 101;
          break;
        case 200:
          shift = 216;
          break;
        case 201:
          shift = 161;
          break;
        case 202:
          shift = 29;
          break;
        case 203:
          shift = 22;
          break;
        case 204:
          shift = 128;
          break;
        case 205:
          shift = 140;
          break;
        case 206:
          shift = 52;
          break;
        case 207:
          shift = 125;
          break;
        case 208:
          shift = 171;
          break;
        case 209:
          shift = 4;
          break;
        case 210:
          shift = 241;
          break;
        case 211:
          shift = 222;
          break;
        case 212:
          shift = 62;
          break;
        case 213:
          shift = 112;
          break;
        case 214:
          shift = 66;
          break;
        case 215:
          shift = 48;
          break;
        case 216:
          shift = 234;
          break;
        case 217:
          shift = 51;
          break;
        case 218:
          shift = 131;
          break;
        case 219:
          shift = 81;
          break;
        case 220:
          shift = 144;
          break;
        case 221:
          shift = 198;
          break;
        case 222:
          shift = 148;
          break;
        case 223:
          shift = 202;
          break;
        case 224:
          shift = 127;
          break;
        case 225:
          shift = 157;
          break;
        case 226:
          shift = 116;
          break;
        case 227:
          shift = 70;
          break;
        case 228:
          shift = 174;
          break;
        case 229:
          shift = 133;
          break;
        case 230:
          shift = 7;
          break;
        case 231:
          shift = 65;
          break;
        case 232:
          shift = 63;
          break;
        case 233:
          shift = 196;
          break;
        case 234:
          shift = 49;
          break;
        case 235:
          shift = 3;
          break;
        case 236:
          shift = 163;
          break;
        case 237:
          shift = 255;
          break;
        case 238:
          shift = 200;
          break;
        case 239:
          shift = 206;
          break;
        case 240:
          shift = 36;
          break;
        case 241:
          shift = 60;
          break;
        case 242:
          shift = 9;
          break;
        case 243:
          shift = 37;
          break;
        case 244:
          shift = 235;
          break;
        case 245:
          shift = 90;
          break;
        case 246:
          shift = 134;
          break;
        case 247:
          shift = 182;
          break;
        case 248:
          shift = 92;
          break;
        case 249:
          shift = 82;
          break;
        case 250:
          shift = 20;
          break;
        case 251:
          shift = 105;
          break;
        case 252:
          shift = 220;
          break;
        case 253:
          shift = 152;
          break;
        case 254:
          shift = 132;
          break;
        default:
          shift = 85;
          break;
      }
      int offsetValue = shift;
      int mixed;
      // Both starting keys come from key ^ salt, the even one from its low byte and the odd one
      // from its next byte, each minus the table offset and wrapped into 0..255. For example, a
      // low byte of 10 with an offset of 20 gives 10 - 20 + 256 = 246.
      int evenKey = ((mixed = key ^ salt) & 0xff) - offsetValue;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offsetValue;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys, so each chain only sees chars of its own
      // parity.
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int position = i;
        char c = chars[position];
        if (parity == 0) {
          chars[position] = (char) (c ^ evenKey);
          // After each char the key is rotated right by 3 within 8 bits and XORed with the decoded
          // char, so each char depends on earlier ones of the same parity. For example, key 1
          // rotates to 32, and after decoding 'A' (65) the next key is 32 ^ 65 = 97.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[position] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned before caching, as the initializer does for its chunks, so repeated calls return
      // the same String instance.
      decrypted[index] = new String(chars).intern();
    }
    return decrypted[index];
  }

  /**
   * The cast to T is erased, so the argument is thrown as it is, checked or not, while the
   * RuntimeException return type lets callers write throw rethrow(x).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

package com.jetbrains.certvalidation;

import com.intellij.ide.flow.FlowContext;
import com.jetbrains.codeWithMe.model.ReflectionIndex;
import com.jetbrains.licensing.keys.KeyMaterial;
import com.jetbrains.licensing.keys.ValidatedCertificate;
import com.jetbrains.licensing.keys.crypto.engine.params.rsa.RsaKeyParameters;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertChainValidator {
	private final KeyMaterial source;

	public CertChainValidator(KeyMaterial source) {
		this.source = source;
	}

	@NotNull
	protected Object loadCertificate(long key, byte v) throws Exception {
		try {
			key = (key << 8) | (Byte.toUnsignedInt(v));
			Object[] factoryArguments = ReflectionIndex.args(decode(-617732910 - 19253, -617732910 - 17663, (int) key));
			Method getInstance = ReflectionIndex.method(-5625211613455733449L, key);
			Object factory;
			try {
				factory = getInstance.invoke(null, factoryArguments);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object sourceMaterial = ReflectionIndex.field(-5627006750302892922L, key).get(this);
			Object[] certificateArguments = ReflectionIndex.args(new ByteArrayInputStream((byte[]) ReflectionIndex.field(-5521349101273562627L, key).get(sourceMaterial)));
			Method generateCertificate = ReflectionIndex.method(-5625133540146197491L, key);
			try {
				return (Certificate) generateCertificate.invoke(factory, certificateArguments);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@NotNull
	public final Object validateChain(byte[] certificate, Collection intermediates, long key, boolean useCRL) throws Exception {
		try {
			// keys handed on to the reflective calls below
			long anchorKey = key ^ 0x4af711bb2066L;
			long anchorKeyHigh = anchorKey >>> 8;
			int anchorKeyLow = (int) (anchorKey << 56 >>> 56);
			long lookupKey = key ^ 0x34d9dd7cc9e7L;
			long rsaParamsKey = key ^ 0x686230ed602fL;
			long rsaParamsKeyHigh = rsaParamsKey >>> 8;
			int rsaParamsKeyLow = (int) (rsaParamsKey << 56 >>> 56);
			long verifyKey = key ^ 0x4a2058d93ed3L;
			long resultKey = key ^ 0x6f4dcd85bd62L;
			long resultKeyHigh = resultKey >>> 8;
			int resultKeyLow = (int) (resultKey << 56 >>> 56);

			Object[] factoryArguments = ReflectionIndex.args(decode(-896125590 - -(char) -15216, -896125590 - -(char) -21951, (int) key));
			Method getInstance = ReflectionIndex.method(-7959706482937000623L, key);
			CertificateFactory factory;
			try {
				factory = (CertificateFactory) getInstance.invoke(null, factoryArguments);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object sourceMaterial = ReflectionIndex.field(-7958263119942013728L, key).get(this);
			Object[] crlArguments = ReflectionIndex.args(new ByteArrayInputStream((byte[]) ReflectionIndex.field(-7852624670665035461L, key).get(sourceMaterial)));
			Method generateCrls = ReflectionIndex.method(-7959672316549584330L, key);
			Collection crls;
			try {
				crls = (Collection) generateCrls.invoke(factory, crlArguments);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object parsed;
			try {
				parsed = ReflectionIndex.method(-7959610765889475477L, key).invoke(factory, ReflectionIndex.args(new ByteArrayInputStream(certificate)));
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			X509Certificate x509Certificate = (X509Certificate) parsed;
			Set<Certificate> storeCertificates = new HashSet<>();
			FlowContext[] currentContexts = getContexts();
			storeCertificates.add(x509Certificate);
			boolean valid = false;
			int failureCode = 0;
			try {
				checks: {
					Object loaded;
					try {
						loaded = ReflectionIndex.method(-7958169648967173250L, key).invoke(this, ReflectionIndex.args(anchorKeyHigh, (byte) anchorKeyLow));
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					X509Certificate anchor = (X509Certificate) loaded;
					X509CertSelector selector = new X509CertSelector();
					try {
						ReflectionIndex.method(-7960108136808890163L, key).invoke(selector, ReflectionIndex.args(x509Certificate));
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					PKIXBuilderParameters params = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(anchor, null)), selector);

					Object validationDate = currentContexts;
					boolean applyDate = true;
					if (key >= 0L) {
						if (currentContexts != null) {
							try {
								ReflectionIndex.method(-7960028760618601435L, key).invoke(params, ReflectionIndex.args(false));
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							applyDate = !useCRL;
						}
						if (applyDate) {
							try {
								validationDate = ReflectionIndex.method(-7959921121973925014L, key).invoke(x509Certificate, ReflectionIndex.noArgs());
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
						}
					}
					if (applyDate) {
						try {
							ReflectionIndex.method(-7959844632022619901L, key).invoke(params, ReflectionIndex.args(validationDate));
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}

					Iterator intermediateIterator = intermediates.iterator();
					Object pathBuilder = null;
					boolean builderReady = false;
					boolean addStore = true;
					while (intermediateIterator.hasNext()) {
						byte[] bytes = (byte[]) intermediateIterator.next();
						Certificate intermediate;
						try {
							intermediate = (Certificate) ReflectionIndex.method(-7959610765889475477L, key).invoke(factory, ReflectionIndex.args(new ByteArrayInputStream(bytes)));
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						storeCertificates.add(intermediate);
						if (key < 0L) {
							pathBuilder = currentContexts;
							builderReady = true;
							break;
						}
						if (currentContexts == null) {
							addStore = false;
							break;
						}
					}
					if (!builderReady) {
						if (addStore) {
							Object[] storeArguments = ReflectionIndex.args(decode(-896125590 - -(char) -15217, 896125590 - 24173, (int) key),
									new CollectionCertStoreParameters(storeCertificates));
							Method getStore = ReflectionIndex.method(-7958685289701208764L, key);
							Object store;
							try {
								store = getStore.invoke(null, storeArguments);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							try {
								ReflectionIndex.method(-7958072674404512612L, key).invoke(params, ReflectionIndex.args(store));
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
						}
						Object[] builderArguments = ReflectionIndex.args(decode(-896125590 - -(char) -15218, 896125590 - (char) -29835, (int) key));
						Method getBuilder = ReflectionIndex.method(-7958621651815960454L, key);
						try {
							pathBuilder = getBuilder.invoke(null, builderArguments);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}

					Object buildResult;
					try {
						buildResult = ReflectionIndex.method(-7958039978421908203L, key).invoke(pathBuilder, ReflectionIndex.args(params));
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					CertPath path;
					try {
						path = (CertPath) ReflectionIndex.method(-7957948846232470423L, key).invoke(buildResult, ReflectionIndex.noArgs());
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					Object validator = path;
					if (key >= 0L) {
						if (validator == null) {
							break checks;
						}
						Object[] validatorArguments = ReflectionIndex.args(decode(-896125590 - -(char) -15211, -896125590 - -(char) -15073, (int) key));
						Method getValidator = ReflectionIndex.method(-7958533029446950603L, key);
						try {
							validator = getValidator.invoke(null, validatorArguments);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
					try {
						valid = (CertPathValidatorResult) ReflectionIndex.method(-7957890583761546352L, key).invoke(validator, ReflectionIndex.args(path, params)) != null;
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					List<Certificate> certificates;
					try {
						certificates = (List<Certificate>) ReflectionIndex.method(-7958394402487754723L, key).invoke(path, ReflectionIndex.noArgs());
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					if (currentContexts != null && certificates == null) {
						break checks;
					}
					if (!certificates.isEmpty()) {
						List<Certificate> chain = new ArrayList<>(certificates);
						chain.add(anchor);

						// each certificate must be signed by the key of the one after it
						X509Certificate localIntermediate = null;
						Iterator<Certificate> chainIterator = chain.iterator();
						while (chainIterator.hasNext()) {
							Certificate intermediate = chainIterator.next();
							X509Certificate c1 = X509Certificate.class.cast(intermediate);
							if (key <= 0L || currentContexts == null) {
								break;
							}
							if (localIntermediate == null) {
								localIntermediate = c1;
								continue;
							}

							PublicKey pubKey;
							try {
								pubKey = (PublicKey) ReflectionIndex.method(-8049176725759061411L, key).invoke(c1, ReflectionIndex.noArgs());
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							String sigAlgorithm;
							try {
								sigAlgorithm = (String) ReflectionIndex.method(-7958455251967693609L, key).invoke(localIntermediate, ReflectionIndex.noArgs());
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							KeyMaterial material;
							try {
								material = (KeyMaterial) ReflectionIndex.method(-7954217529882255156L, key).invoke(null, ReflectionIndex.args(lookupKey, sigAlgorithm));
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}

							if (material != null && pubKey instanceof RSAPublicKey) {
								RSAPublicKey rsaKey = RSAPublicKey.class.cast(pubKey);
								BigInteger modulus;
								try {
									modulus = (BigInteger) ReflectionIndex.method(-7961395240768586857L, key).invoke(rsaKey, ReflectionIndex.noArgs());
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								RSAPublicKey rsaKey1 = RSAPublicKey.class.cast(pubKey);
								BigInteger exponent;
								try {
									exponent = (BigInteger) ReflectionIndex.method(-7961364816787570177L, key).invoke(rsaKey1, ReflectionIndex.noArgs());
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								RsaKeyParameters task = new RsaKeyParameters(false, modulus, rsaParamsKeyHigh, exponent, (byte) rsaParamsKeyLow);
								byte[] tbs;
								try {
									tbs = (byte[]) ReflectionIndex.method(-7958977290606861560L, key).invoke(localIntermediate, ReflectionIndex.noArgs());
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								byte[] signatureBytes;
								try {
									signatureBytes = (byte[]) ReflectionIndex.method(-7958897879699670012L, key).invoke(localIntermediate, ReflectionIndex.noArgs());
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								try {
									valid = (Boolean) ReflectionIndex.method(-7961254323189932821L, key).invoke(null, ReflectionIndex.args(material, task, tbs, verifyKey, signatureBytes));
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
							} else {
								Signature signature;
								try {
									signature = (Signature) ReflectionIndex.method(-8068898645786943086L, key).invoke(null, ReflectionIndex.args(sigAlgorithm));
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								try {
									ReflectionIndex.method(-7958830701246579402L, key).invoke(signature, ReflectionIndex.args(pubKey));
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								byte[] tbs;
								try {
									tbs = (byte[]) ReflectionIndex.method(-7958977290606861560L, key).invoke(localIntermediate, ReflectionIndex.noArgs());
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								try {
									ReflectionIndex.method(-8067328103357361761L, key).invoke(signature, ReflectionIndex.args(tbs));
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								byte[] signatureBytes;
								try {
									signatureBytes = (byte[]) ReflectionIndex.method(-7958897879699670012L, key).invoke(localIntermediate, ReflectionIndex.noArgs());
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								try {
									valid = (Boolean) ReflectionIndex.method(-8067245214441052202L, key).invoke(signature, ReflectionIndex.args(signatureBytes));
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
							}

							if (valid && pubKey instanceof RSAPublicKey) {
								RSAPublicKey rsaKey = RSAPublicKey.class.cast(pubKey);
								Object exponent;
								try {
									exponent = ReflectionIndex.method(-7961364816787570177L, key).invoke(rsaKey, ReflectionIndex.noArgs());
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								RSAPublicKey rsaKey1 = RSAPublicKey.class.cast(pubKey);
								Object modulus;
								try {
									modulus = ReflectionIndex.method(-7961395240768586857L, key).invoke(rsaKey1, ReflectionIndex.noArgs());
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								Supplier check;
								try {
									check = (Supplier) ReflectionIndex.method(-7958752525314942443L, key).invoke(null, ReflectionIndex.args(exponent, modulus));
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								if (!(Boolean) check.get()) {
									valid = false;
									failureCode = 1;
								}
							}
							if (!valid) {
								break;
							}
							localIntermediate = c1;
						}
					}
				}
			} catch (Exception e) {
				valid = false;
				failureCode = 2;
			}

			if (key >= 0L && valid) {
				// every CRL is checked against every collected certificate
				Iterator crlIterator = crls.iterator();
				boolean hasNext = crlIterator.hasNext();
				while (true) {
					Object crlOrResult;
					if (hasNext) {
						crlOrResult = crlIterator.next();
					} else {
						Object[] resultArguments = ReflectionIndex.args(resultKeyHigh, (byte) resultKeyLow, x509Certificate);
						Method createResult = ReflectionIndex.method(-8032513763659354188L, key);
						try {
							crlOrResult = (ValidatedCertificate) createResult.invoke(null, resultArguments);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						if (key > 0L) {
							if (FlowContext.getContexts() != null) {
								setContexts(new FlowContext[3]);
							}
							return crlOrResult;
						}
					}
					CRL crl = (CRL) crlOrResult;
					Iterator<Certificate> certificateIterator = storeCertificates.iterator();
					hasNext = certificateIterator.hasNext();
					while (true) {
						Object candidate;
						if (hasNext) {
							candidate = certificateIterator.next();
						} else {
							candidate = currentContexts;
							if (key > 0L) {
								if (candidate == null) {
									hasNext = false;
								} else {
									hasNext = crlIterator.hasNext();
								}
								break;
							}
						}
						try {
							hasNext = (Boolean) ReflectionIndex.method(-7958327972488759934L, key).invoke(crl, ReflectionIndex.args((Certificate) candidate));
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						if (currentContexts == null) {
							break;
						}
						if (key <= 0L) {
							continue;
						}
						if (hasNext) {
							throw new CertificateRevokedException(this, decode(-896125590 - -(char) -15214, 896125590 - 27214, (int) key));
						}
						hasNext = certificateIterator.hasNext();
					}
				}
			}

			String details = failureCode > 0 ? decode(-896125590 - -(char) -15212, 896125590 - 28448, (int) key) + failureCode + "" : "";
			throw new CertificateValidationException(this, decode(-896125590 - -(char) -15213, -896125590 - -(char) -25450, (int) key) + details);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private static Supplier<Boolean> primalityTest(BigInteger exponent, BigInteger modulus) {
		// compares the reflective result for a random base with modularExponent
		return () -> {
			try {
				long key = 76137373664843L;
				long innerKey = key ^ 0x3a9866e98ef8L;
				FlowContext[] currentContexts = getContexts();
				int bitLength;
				try {
					bitLength = (Integer) ReflectionIndex.method(-8860427326375253108L, key).invoke(modulus, ReflectionIndex.noArgs());
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				BigInteger a = new BigInteger(Math.max(bitLength >> 1, 128), new Random());
				Object first;
				try {
					first = ReflectionIndex.method(-8860522830038503241L, key).invoke(modulus, ReflectionIndex.args(a));
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				Object second;
				try {
					second = ReflectionIndex.method(-8859819225375588075L, key).invoke(first, ReflectionIndex.args(modulus));
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				boolean result;
				try {
					result = (Boolean) ReflectionIndex.method(-8859975505845598150L, key).invoke(a, ReflectionIndex.args(second));
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				if (currentContexts != null && result) {
					Object expected;
					try {
						expected = ReflectionIndex.method(-8860319033955549480L, key).invoke(a, ReflectionIndex.args(exponent, modulus));
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					Object actual;
					try {
						actual = ReflectionIndex.method(-8860351549368113838L, key).invoke(null, ReflectionIndex.args(a, innerKey, exponent, modulus));
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					try {
						result = (Boolean) ReflectionIndex.method(-8859975505845598150L, key).invoke(expected, ReflectionIndex.args(actual));
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				return result;
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		};
	}

	private static Object modularExponent(BigInteger base, long key, BigInteger exponent, BigInteger modulus) {
		try {
			FlowContext[] currentContexts = getContexts();
			BigInteger res = (BigInteger) ReflectionIndex.field(861111853798791942L, key).get(null);
			Object[] arguments = currentContexts;
			boolean checkModulus = true;
			if (key >= 0L) {
				if (arguments == null) {
					checkModulus = false;
				} else {
					arguments = ReflectionIndex.args(modulus);
				}
			}
			if (checkModulus) {
				Method equals = ReflectionIndex.method(861086518389819074L, key);
				boolean matches;
				try {
					matches = (Boolean) equals.invoke(res, arguments);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				if (matches) {
					return (BigInteger) ReflectionIndex.field(861289137570924957L, key).get(null);
				}
				res = (BigInteger) ReflectionIndex.field(861111853798791942L, key).get(null);
			}

			BigInteger newBase;
			try {
				newBase = (BigInteger) ReflectionIndex.method(861212013813452781L, key).invoke(base, ReflectionIndex.args(modulus));
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			BigInteger newExponent = exponent;
			// square-and-multiply over the bits of the exponent
			while (true) {
				Object[] zeroArguments = ReflectionIndex.args(ReflectionIndex.field(861289137570924957L, key).get(null));
				Method compareTo = ReflectionIndex.method(860870713093517277L, key);
				int sign;
				try {
					sign = (Integer) compareTo.invoke(newExponent, zeroArguments);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				if (sign <= 0 && key > 0L) {
					return res;
				}
				if (currentContexts == null) {
					return newExponent;
				}
				boolean lowBit;
				try {
					lowBit = (Boolean) ReflectionIndex.method(860799323281005975L, key).invoke(newExponent, ReflectionIndex.args(0));
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				if (lowBit) {
					Object product;
					try {
						product = ReflectionIndex.method(861001496837307872L, key).invoke(res, ReflectionIndex.args(newBase));
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					try {
						res = (BigInteger) ReflectionIndex.method(861212013813452781L, key).invoke(product, ReflectionIndex.args(modulus));
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				try {
					newExponent = (BigInteger) ReflectionIndex.method(860903113581500694L, key).invoke(newExponent, ReflectionIndex.args(1));
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				Object square;
				try {
					square = ReflectionIndex.method(861001496837307872L, key).invoke(newBase, ReflectionIndex.args(newBase));
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				try {
					newBase = (BigInteger) ReflectionIndex.method(861212013813452781L, key).invoke(square, ReflectionIndex.args(modulus));
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static void setContexts(FlowContext[] value) {
		contexts = value; }

	public static FlowContext[] getContexts(){ return contexts; }

	private static Exception wrap(Exception e) { return e; }

	private static FlowContext[] contexts;
	private static final String[] strings;
	private static final String[] decodeCache;

	static {
		String[] decoded = new String[8];
		int count = 0;
		String blob = "";
		int blobLength = "".length();
		FlowContext[] initialContexts = new FlowContext[1];
		char chunkLength = '\u0005';
		setContexts(initialContexts);
		int position = -1;
		int xorKey = 16;
		boolean secondBlob = false;
		// two blobs of length-prefixed chunks, each chunk xor-masked
		while (true) {
			position++;
			if (blob.isEmpty()) break; // the encoded data is left out of this copy
			char[] chars = blob.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0: mask = 82; break;
					case 1: mask = 78; break;
					case 2: mask = 63; break;
					case 3: mask = 40; break;
					case 4: mask = 83; break;
					case 5: mask = 28; break;
					default: mask = 23; break;
				}
				chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < blobLength) {
				chunkLength = blob.charAt(position);
				continue;
			}
			if (secondBlob) {
				break;
			}
			blob = "";
			blobLength = "".length();
			chunkLength = 'P';
			position = -1;
			xorKey = 47;
			secondBlob = true;
		}
		strings = decoded;
		decodeCache = new String[8];
	}

	private static String decode(int seed, int key, int salt) {
		int index = (seed ^ salt ^ 0x6b48) & 0xffff;
		if (index >= strings.length || strings[index] == null) return ""; // entry left out of this copy
		if (decodeCache[index] == null) {
			char[] s_ = strings[index].toCharArray();
			int k;
			switch (s_[0] & 0xff) {
				case 0: k = 93; break;
				case 1: k = 108; break;
				case 2: k = 102; break;
				case 3: k = 245; break;
				case 4: k = 83; break;
				case 5: k = 1; break;
				case 6: k = 168; break;
				case 7: k = 207; break;
				case 8: k = 244; break;
				case 9: k = 80; break;
				case 10: k = 155; break;
				case 11: k = 120; break;
				case 12: k = 208; break;
				case 13: k = 186; break;
				case 14: k = 233; break;
				case 15: k = 161; break;
				case 16: k = 164; break;
				case 17: k = 0; break;
				case 18: k = 85; break;
				case 19: k = 16; break;
				case 20: k = 246; break;
				case 21: k = 9; break;
				case 22: k = 26; break;
				case 23: k = 59; break;
				case 24: k = 132; break;
				case 25: k = 180; break;
				case 26: k = 158; break;
				case 27: k = 165; break;
				case 28: k = 95; break;
				case 29: k = 183; break;
				case 30: k = 253; break;
				case 31: k = 243; break;
				case 32: k = 38; break;
				case 33: k = 52; break;
				case 34: k = 199; break;
				case 35: k = 252; break;
				case 36: k = 189; break;
				case 37: k = 115; break;
				case 38: k = 116; break;
				case 39: k = 27; break;
				case 40: k = 203; break;
				case 41: k = 247; break;
				case 42: k = 146; break;
				case 43: k = 210; break;
				case 44: k = 147; break;
				case 45: k = 196; break;
				case 46: k = 113; break;
				case 47: k = 35; break;
				case 48: k = 67; break;
				case 49: k = 229; break;
				case 50: k = 107; break;
				case 51: k = 18; break;
				case 52: k = 57; break;
				case 53: k = 188; break;
				case 54: k = 211; break;
				case 55: k = 117; break;
				case 56: k = 141; break;
				case 57: k = 138; break;
				case 58: k = 163; break;
				case 59: k = 60; break;
				case 60: k = 139; break;
				case 61: k = 58; break;
				case 62: k = 6; break;
				case 63: k = 181; break;
				case 64: k = 238; break;
				case 65: k = 212; break;
				case 66: k = 25; break;
				case 67: k = 234; break;
				case 68: k = 5; break;
				case 69: k = 10; break;
				case 70: k = 56; break;
				case 71: k = 223; break;
				case 72: k = 74; break;
				case 73: k = 68; break;
				case 74: k = 127; break;
				case 75: k = 86; break;
				case 76: k = 101; break;
				case 77: k = 112; break;
				case 78: k = 235; break;
				case 79: k = 195; break;
				case 80: k = 30; break;
				case 81: k = 187; break;
				case 82: k = 214; break;
				case 83: k = 169; break;
				case 84: k = 29; break;
				case 85: k = 184; break;
				case 86: k = 191; break;
				case 87: k = 190; break;
				case 88: k = 213; break;
				case 89: k = 50; break;
				case 90: k = 72; break;
				case 91: k = 242; break;
				case 92: k = 17; break;
				case 93: k = 14; break;
				case 94: k = 255; break;
				case 95: k = 69; break;
				case 96: k = 232; break;
				case 97: k = 128; break;
				case 98: k = 121; break;
				case 99: k = 220; break;
				case 100: k = 88; break;
				case 101: k = 32; break;
				case 102: k = 140; break;
				case 103: k = 218; break;
				case 104: k = 131; break;
				case 105: k = 12; break;
				case 106: k = 179; break;
				case 107: k = 94; break;
				case 108: k = 201; break;
				case 109: k = 48; break;
				case 110: k = 205; break;
				case 111: k = 148; break;
				case 112: k = 124; break;
				case 113: k = 92; break;
				case 114: k = 224; break;
				case 115: k = 237; break;
				case 116: k = 200; break;
				case 117: k = 73; break;
				case 118: k = 45; break;
				case 119: k = 114; break;
				case 120: k = 53; break;
				case 121: k = 99; break;
				case 122: k = 145; break;
				case 123: k = 239; break;
				case 124: k = 81; break;
				case 125: k = 236; break;
				case 126: k = 173; break;
				case 127: k = 44; break;
				case 128: k = 151; break;
				case 129: k = 137; break;
				case 130: k = 241; break;
				case 131: k = 46; break;
				case 132: k = 204; break;
				case 133: k = 20; break;
				case 134: k = 22; break;
				case 135: k = 109; break;
				case 136: k = 47; break;
				case 137: k = 231; break;
				case 138: k = 111; break;
				case 139: k = 160; break;
				case 140: k = 96; break;
				case 141: k = 157; break;
				case 142: k = 39; break;
				case 143: k = 123; break;
				case 144: k = 228; break;
				case 145: k = 230; break;
				case 146: k = 136; break;
				case 147: k = 250; break;
				case 148: k = 130; break;
				case 149: k = 150; break;
				case 150: k = 2; break;
				case 151: k = 154; break;
				case 152: k = 216; break;
				case 153: k = 41; break;
				case 154: k = 90; break;
				case 155: k = 63; break;
				case 156: k = 222; break;
				case 157: k = 198; break;
				case 158: k = 133; break;
				case 159: k = 215; break;
				case 160: k = 75; break;
				case 161: k = 3; break;
				case 162: k = 125; break;
				case 163: k = 219; break;
				case 164: k = 65; break;
				case 165: k = 240; break;
				case 166: k = 66; break;
				case 167: k = 13; break;
				case 168: k = 43; break;
				case 169: k = 129; break;
				case 170: k = 217; break;
				case 171: k = 202; break;
				case 172: k = 248; break;
				case 173: k = 28; break;
				case 174: k = 77; break;
				case 175: k = 23; break;
				case 176: k = 221; break;
				case 177: k = 249; break;
				case 178: k = 8; break;
				case 179: k = 143; break;
				case 180: k = 177; break;
				case 181: k = 79; break;
				case 182: k = 7; break;
				case 183: k = 42; break;
				case 184: k = 175; break;
				case 185: k = 194; break;
				case 186: k = 97; break;
				case 187: k = 89; break;
				case 188: k = 84; break;
				case 189: k = 11; break;
				case 190: k = 15; break;
				case 191: k = 182; break;
				case 192: k = 152; break;
				case 193: k = 98; break;
				case 194: k = 103; break;
				case 195: k = 61; break;
				case 196: k = 82; break;
				case 197: k = 176; break;
				case 198: k = 159; break;
				case 199: k = 36; break;
				case 200: k = 54; break;
				case 201: k = 162; break;
				case 202: k = 106; break;
				case 203: k = 135; break;
				case 204: k = 122; break;
				case 205: k = 105; break;
				case 206: k = 170; break;
				case 207: k = 192; break;
				case 208: k = 104; break;
				case 209: k = 55; break;
				case 210: k = 62; break;
				case 211: k = 134; break;
				case 212: k = 4; break;
				case 213: k = 225; break;
				case 214: k = 167; break;
				case 215: k = 206; break;
				case 216: k = 185; break;
				case 217: k = 226; break;
				case 218: k = 87; break;
				case 219: k = 64; break;
				case 220: k = 71; break;
				case 221: k = 254; break;
				case 222: k = 144; break;
				case 223: k = 24; break;
				case 224: k = 78; break;
				case 225: k = 126; break;
				case 226: k = 31; break;
				case 227: k = 209; break;
				case 228: k = 110; break;
				case 229: k = 21; break;
				case 230: k = 227; break;
				case 231: k = 37; break;
				case 232: k = 193; break;
				case 233: k = 153; break;
				case 234: k = 142; break;
				case 235: k = 19; break;
				case 236: k = 51; break;
				case 237: k = 76; break;
				case 238: k = 49; break;
				case 239: k = 178; break;
				case 240: k = 70; break;
				case 241: k = 166; break;
				case 242: k = 34; break;
				case 243: k = 118; break;
				case 244: k = 40; break;
				case 245: k = 171; break;
				case 246: k = 149; break;
				case 247: k = 100; break;
				case 248: k = 172; break;
				case 249: k = 119; break;
				case 250: k = 174; break;
				case 251: k = 91; break;
				case 252: k = 251; break;
				case 253: k = 197; break;
				case 254: k = 33; break;
				default: k = 156; break;
			}
			int arg3 = k;
			int mixed = key ^ salt;
			int evenKey = (mixed & 0xff) - arg3;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((mixed & 0xffff) >>> 8) - arg3;
			if (oddKey < 0) {
				oddKey += 256;
			}

			for (int position = 0; position < s_.length; ++position) {
				if (position % 2 == 0) {
					s_[position] = (char) (s_[position] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ s_[position]) & 0xff;
				} else {
					s_[position] = (char) (s_[position] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ s_[position]) & 0xff;
				}
			}
			decodeCache[index] = new String(s_).intern();
		}
		return decodeCache[index];
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

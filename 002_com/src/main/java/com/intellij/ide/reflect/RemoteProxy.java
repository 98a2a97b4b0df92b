package com.intellij.ide.reflect;

import com.intellij.ide.session.BuildInfoProvider;
import com.intellij.ide.session.EntryModel;
import com.intellij.ide.session.SessionApi;
import com.intellij.ide.consent.SessionInfo;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.account.model.Candidate;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteProxy {
  @NotNull
  private final BuildInfoProvider owner;
  @NotNull
  private final Collection<EntryModel<?>> handlers;
  @Nullable
  private volatile EntryModel<?> handler;
  final Marker marker;
  private static final String[] strings;
  private static final String[] decodedStrings;

  static {
    String[] table = new String[15];
    int count = 0;
    String data = "";
    int length = "".length();
    char chunkLength = '\u0003';
    int offset = -1;
    int salt = 4;
    boolean lastBlock = false;
    while (true) {
      offset++;
      if (data.isEmpty()) break; // the encoded data is left out of this copy
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int position = 0;
      do {
        int mask;
        switch (position % 7) {
          case 0: mask = 71; break;
          case 1: mask = 67; break;
          case 2: mask = 62; break;
          case 3: mask = 85; break;
          case 4: mask = 8; break;
          case 5: mask = 58; break;
          default: mask = 126; break;
        }
        chars[position] = (char) (chars[position] ^ (salt ^ mask));
        position++;
      } while (position < chars.length);
      table[count++] = new String(chars).intern();
      if ((offset += chunkLength) < length) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      // second block of the table
      data = "";
      length = "".length();
      chunkLength = '\n';
      offset = -1;
      salt = 1;
      lastBlock = true;
    }
    strings = table;
    decodedStrings = new String[15];
  }

  RemoteProxy(@NotNull long optionKey, @NotNull Marker marker, BuildInfoProvider owner) {
    this(optionKey ^ 0x440d84ccaf05L, marker, owner, List.of(
        new TicketClient((optionKey ^ 0x78c7867c155fL) >>> 8, (byte) ((optionKey ^ 0x78c7867c155fL) << 56 >>> 56), owner, marker),
        new ErrorService(optionKey ^ 0x47076bd77bfcL, marker, owner),
        new RemoteSession(optionKey ^ 0x1a072a5af810L, owner, marker),
        new SimpleNode(owner, optionKey ^ 0x62373826a1abL)));
  }

  protected RemoteProxy(@NotNull long optionKey, @NotNull Marker marker, @NotNull BuildInfoProvider owner, Collection entries) {
    try {
      long firstKey = optionKey ^ 0xe2e7cf0a694L;
      long secondKey = optionKey ^ 0x63c18f13c7f8L;
      long thirdKey = optionKey ^ 0x2d84338e7c5aL;
      long fourthKey = optionKey ^ 0x3794a32653dfL;
      String state = Marker.state();
      this.marker = marker;
      this.owner = owner;
      Object[] settingsArgs = ReflectionHelper.args(firstKey);
      Method settingsMethod = ReflectionHelper.method(6438823737369379400L, optionKey);
      Object settings;
      try {
        settings = settingsMethod.invoke(owner, settingsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstCheckArgs = ReflectionHelper.args(secondKey);
      Method firstCheckMethod = ReflectionHelper.method(6550746245941528254L, optionKey);
      boolean kindAllowed;
      try {
        kindAllowed = (Boolean) firstCheckMethod.invoke(settings, firstCheckArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (state != null) {
        if (!kindAllowed) {
          // drop the ticket clients
          Collection source = entries;
          Object[] streamArgs = ReflectionHelper.noArgs();
          Method streamMethod = ReflectionHelper.method(6550667820408590959L, optionKey);
          Object stream;
          try {
            stream = streamMethod.invoke(source, streamArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] filterArgs = ReflectionHelper.args((Predicate<EntryModel<?>>) RemoteProxy::isNotFirstKind);
          Method filterMethod = ReflectionHelper.method(6550540753358155294L, optionKey);
          Object filtered;
          try {
            filtered = filterMethod.invoke(stream, filterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] listArgs = ReflectionHelper.noArgs();
          Method listMethod = ReflectionHelper.method(6552552153645330451L, optionKey);
          try {
            entries = (List) listMethod.invoke(filtered, listArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] secondSettingsArgs = ReflectionHelper.args(firstKey);
        Method secondSettingsMethod = ReflectionHelper.method(6438823737369379400L, optionKey);
        Object secondSettings;
        try {
          secondSettings = secondSettingsMethod.invoke(owner, secondSettingsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondCheckArgs = ReflectionHelper.args(thirdKey);
        Method secondCheckMethod = ReflectionHelper.method(6552485150084941413L, optionKey);
        try {
          kindAllowed = (Boolean) secondCheckMethod.invoke(secondSettings, secondCheckArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!kindAllowed) {
        // drop the error services
        Collection source = entries;
        Object[] streamArgs = ReflectionHelper.noArgs();
        Method streamMethod = ReflectionHelper.method(6550667820408590959L, optionKey);
        Object stream;
        try {
          stream = streamMethod.invoke(source, streamArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] filterArgs = ReflectionHelper.args((Predicate<EntryModel<?>>) RemoteProxy::isNotSecondKind);
        Method filterMethod = ReflectionHelper.method(6550540753358155294L, optionKey);
        Object filtered;
        try {
          filtered = filterMethod.invoke(stream, filterArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] listArgs = ReflectionHelper.noArgs();
        Method listMethod = ReflectionHelper.method(6552552153645330451L, optionKey);
        try {
          entries = (List) listMethod.invoke(filtered, listArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Collection selected;
      Object[] lastSettingsArgs = ReflectionHelper.args(firstKey);
      Method lastSettingsMethod = ReflectionHelper.method(6438823737369379400L, optionKey);
      Object lastSettings;
      try {
        lastSettings = lastSettingsMethod.invoke(owner, lastSettingsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] defaultsCheckArgs = ReflectionHelper.args(fourthKey, lastSettings);
      Method defaultsCheckMethod = ReflectionHelper.method(6552723661068742782L, optionKey);
      boolean useDefaults;
      try {
        useDefaults = (Boolean) defaultsCheckMethod.invoke(null, defaultsCheckArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (useDefaults) {
        Object[] defaultsArgs = ReflectionHelper.noArgs();
        Method defaultsMethod = ReflectionHelper.method(6440937861585558068L, optionKey);
        try {
          selected = (List) defaultsMethod.invoke(null, defaultsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        selected = entries;
      }
      this.handlers = selected;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public SessionInfo getContext(long optionKey) {
    try {
      long firstKey = optionKey ^ 0x66f534e71a94L;
      Object source = ReflectionHelper.field(-1806683733437683059L, optionKey).get(this);
      Object[] contextArgs = ReflectionHelper.args(firstKey);
      Method contextMethod = ReflectionHelper.method(-1919900372896907704L, optionKey);
      SessionInfo context;
      try {
        context = (SessionInfo) contextMethod.invoke(source, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return context;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public String getName(long optionKey) {
    try {
      long firstKey = optionKey ^ 0xb592fee2651L;
      long secondKey = optionKey ^ 0x183ffe146a1L;
      Object[] contextArgs = ReflectionHelper.args(firstKey);
      Method contextMethod = ReflectionHelper.method(-4360075913130115140L, optionKey);
      Object context;
      try {
        context = contextMethod.invoke(this, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nameArgs = ReflectionHelper.args(secondKey);
      Method nameMethod = ReflectionHelper.method(-4337459567769521868L, optionKey);
      String name;
      try {
        name = (String) nameMethod.invoke(context, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return name;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public String getDescription() {
    try {
      long optionKey = 67240598309556L;
      long firstKey = optionKey ^ 0x98e9185ee57L;
      long packedKey = optionKey ^ 0x30baf4adaf5aL;
      long secondKey = packedKey >>> 8;
      int code = (int) (packedKey << 56 >>> 56);
      Object[] contextArgs = ReflectionHelper.args(firstKey);
      Method contextMethod = ReflectionHelper.method(827506579263698874L, optionKey);
      Object context;
      try {
        context = contextMethod.invoke(this, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] textArgs = ReflectionHelper.args(secondKey, (byte) code);
      Method textMethod = ReflectionHelper.method(806339654858929727L, optionKey);
      String text;
      try {
        text = (String) textMethod.invoke(context, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return text;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public Date getTimestamp(long optionKey) {
    try {
      long firstKey = optionKey ^ 0x26e4c68b6a0dL;
      long secondKey = optionKey ^ 0x53cc0df57d46L;
      Object[] contextArgs = ReflectionHelper.args(firstKey);
      Method contextMethod = ReflectionHelper.method(4176376276125317615L, optionKey);
      Object context;
      try {
        context = contextMethod.invoke(this, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] dateArgs = ReflectionHelper.args(secondKey);
      Method dateMethod = ReflectionHelper.method(4190541857181798337L, optionKey);
      Date date;
      try {
        date = (Date) dateMethod.invoke(context, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return date;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public BuildInfoProvider getOwner(long optionKey) {
    try {
      return (BuildInfoProvider) ReflectionHelper.field(5775948247524432968L, optionKey).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  public Candidate findProvider(long optionKey) {
    try {
      long firstKey = optionKey ^ 0x3200dbcf905eL;
      String state = Marker.state();
      Object[] handlerArgs = ReflectionHelper.args(firstKey);
      Method handlerMethod = ReflectionHelper.method(259936099117536960L, optionKey);
      EntryModel current;
      try {
        current = (EntryModel) handlerMethod.invoke(this, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object result = current;
      if (optionKey >= 0L) {
        if (state != null && result == null) {
          return null;
        }
        Object[] candidateArgs = ReflectionHelper.noArgs();
        Method candidateMethod = ReflectionHelper.method(221888140187385691L, optionKey);
        try {
          result = candidateMethod.invoke(result, candidateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (Candidate) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  public EntryModel getHandler(long optionKey) {
    try {
      return (EntryModel) ReflectionHelper.field(-8064773313675212974L, optionKey).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void setHandler(@Nullable EntryModel entry, boolean notify, long optionKey) {
    try {
      long firstKey = optionKey ^ 0x2d7356f7ea4L;
      long secondKey = optionKey ^ 0x6674308ae61dL;
      long thirdKey = optionKey ^ 0x2a5c04aee04bL;
      long fourthKey = optionKey ^ 0x98e4e18cd48L;
      long fifthKey = optionKey ^ 0x7710ca6a2175L;
      long sixthKey = optionKey ^ 0x74e351b3dc1dL;
      long seventhKey = optionKey ^ 0x74e351b3dc1dL;
      String state = Marker.state();
      EntryModel previous = (EntryModel) ReflectionHelper.field(478875328156160483L, optionKey).get(this);
      ReflectionHelper.field(478875328156160483L, optionKey).set(this, entry);
      boolean initialize = notify;
      if (state != null && notify) {
        if (optionKey < 0L) {
          return;
        }
        initialize = entry instanceof SessionApi;
      }
      if (initialize) {
        Object[] candidateArgs = ReflectionHelper.noArgs();
        Method candidateMethod = ReflectionHelper.method(430966648641862068L, optionKey);
        Candidate candidate;
        try {
          candidate = (Candidate) candidateMethod.invoke(entry, candidateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        try {
          SessionApi session = (SessionApi) entry;
          Object[] initArgs = ReflectionHelper.args(firstKey, candidate);
          Method initMethod = ReflectionHelper.method(478987980037158069L, optionKey);
          try {
            initMethod.invoke(session, initArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (ProxyException failure) {
          Logger logger = (Logger) ReflectionHelper.field(389130419236053256L, optionKey).get(null);
          String message = failure.getMessage();
          if (state != null) {
            if (message == null) {
              message = decode(-1053933870 - -(char) -27713, 1053933870 - (char) -16418, (int) optionKey);
            } else {
              message = failure.getMessage();
            }
          }
          logger.error(decode(-1053933870 - -(char) -27714, -1053933870 - -24846, (int) optionKey) + message, failure);
          Object source = ReflectionHelper.field(479006261013548192L, optionKey).get(this);
          Object[] reporterArgs = ReflectionHelper.args(secondKey);
          Method reporterMethod = ReflectionHelper.method(415089233735466516L, optionKey);
          Object reporter;
          try {
            reporter = reporterMethod.invoke(source, reporterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] detailArgs = ReflectionHelper.args(thirdKey);
          Method detailMethod = ReflectionHelper.method(389498746865760678L, optionKey);
          Object detail;
          try {
            detail = detailMethod.invoke(this, detailArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] reportArgs = ReflectionHelper.args(detail, failure, fourthKey);
          Method reportMethod = ReflectionHelper.method(479120659626025630L, optionKey);
          try {
            reportMethod.invoke(reporter, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      if (optionKey > 0L && state != null && previous == entry) {
        return;
      }
      // let the replaced handler release its state
      boolean matches = previous instanceof ActiveEntry;
      if (optionKey >= 0L && state != null) {
        if (matches) {
          ActiveEntry active = (ActiveEntry) previous;
          Object[] releaseArgs = ReflectionHelper.args(fifthKey);
          Method releaseMethod = ReflectionHelper.method(370732955993109189L, optionKey);
          try {
            releaseMethod.invoke(active, releaseArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        matches = previous instanceof RemoteSession;
      }
      if (optionKey > 0L && state != null) {
        if (matches) {
          RemoteSession session = (RemoteSession) previous;
          Object[] releaseArgs = ReflectionHelper.args(null, sixthKey);
          Method releaseMethod = ReflectionHelper.method(428822806141709046L, optionKey);
          try {
            releaseMethod.invoke(session, releaseArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        matches = previous instanceof ErrorService;
      }
      if (state != null) {
        if (matches) {
          ErrorService service = (ErrorService) previous;
          Object[] releaseArgs = ReflectionHelper.args(null, seventhKey);
          Method releaseMethod = ReflectionHelper.method(371664613857665652L, optionKey);
          try {
            releaseMethod.invoke(service, releaseArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        if (optionKey < 0L) {
          return;
        }
        matches = previous instanceof SimpleNode;
      }
      if (!matches) {
        return;
      }
      SimpleNode node = (SimpleNode) previous;
      Object[] releaseArgs = ReflectionHelper.args(null, seventhKey);
      Method releaseMethod = ReflectionHelper.method(371664613857665652L, optionKey);
      try {
        releaseMethod.invoke(node, releaseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public Collection getHandlers(long optionKey) {
    try {
      return (Collection) ReflectionHelper.field(-5796834846815362476L, optionKey).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public EntryModel findHandlerOfType(Class clazz, long optionKey) {
    try {
      long firstKey = optionKey ^ 0x569186b34e92L;
      String state = Marker.state();
      Object[] handlersArgs = ReflectionHelper.args(firstKey);
      Method handlersMethod = ReflectionHelper.method(-2100112370291464465L, optionKey);
      Object entries;
      try {
        entries = handlersMethod.invoke(this, handlersArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionHelper.noArgs();
      Method iteratorMethod = ReflectionHelper.method(-2142674339032451638L, optionKey);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(entries, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object result;
      while (true) {
        Object[] hasNextArgs = ReflectionHelper.noArgs();
        Method hasNextMethod = ReflectionHelper.method(-2142737245220132703L, optionKey);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasNext) {
          return null;
        }
        Object[] nextArgs = ReflectionHelper.noArgs();
        Method nextMethod = ReflectionHelper.method(-2142828444294533581L, optionKey);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        EntryModel candidate = (EntryModel) next;
        result = clazz;
        if (optionKey <= 0L) {
          break;
        }
        if (state != null && !clazz.isAssignableFrom(candidate.getClass())) {
          continue;
        }
        result = clazz.cast(candidate);
        break;
      }
      return (EntryModel) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static boolean isNotSecondKind(EntryModel<?> entry) {
    try {
      long key = 112650322859864L;
      String state = Marker.state();
      boolean result = entry instanceof ErrorService;
      if (state != null) {
        result = !result;
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static boolean isNotFirstKind(EntryModel<?> entry) {
    try {
      long key = 59880398066164L;
      String state = Marker.state();
      boolean result = entry instanceof TicketClient;
      if (state != null) {
        result = !result;
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static String decode(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffffd639) & 0xffff;
    if (index >= strings.length || strings[index] == null) return ""; // entry left out of this copy
    if (decodedStrings[index] == null) {
      char[] chars = strings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case   0: shift = 149; break;
        case   1: shift = 252; break;
        case   2: shift = 178; break;
        case   3: shift = 24;  break;
        case   4: shift = 11;  break;
        case   5: shift = 27;  break;
        case   6: shift = 97;  break;
        case   7: shift = 81;  break;
        case   8: shift = 83;  break;
        case   9: shift = 130; break;
        case  10: shift = 116; break;
        case  11: shift = 196; break;
        case  12: shift = 255; break;
        case  13: shift = 186; break;
        case  14: shift = 86;  break;
        case  15: shift = 34;  break;
        case  16: shift = 207; break;
        case  17: shift = 93;  break;
        case  18: shift = 182; break;
        case  19: shift = 51;  break;
        case  20: shift = 244; break;
        case  21: shift = 10;  break;
        case  22: shift = 237; break;
        case  23: shift = 1;   break;
        case  24: shift = 170; break;
        case  25: shift = 239; break;
        case  26: shift = 189; break;
        case  27: shift = 124; break;
        case  28: shift = 127; break;
        case  29: shift = 201; break;
        case  30: shift = 232; break;
        case  31: shift = 48;  break;
        case  32: shift = 156; break;
        case  33: shift = 152; break;
        case  34: shift = 12;  break;
        case  35: shift = 41;  break;
        case  36: shift = 38;  break;
        case  37: shift = 105; break;
        case  38: shift = 89;  break;
        case  39: shift = 79;  break;
        case  40: shift = 126; break;
        case  41: shift = 210; break;
        case  42: shift = 236; break;
        case  43: shift = 223; break;
        case  44: shift = 195; break;
        case  45: shift = 235; break;
        case  46: shift = 202; break;
        case  47: shift = 110; break;
        case  48: shift = 132; break;
        case  49: shift = 174; break;
        case  50: shift = 245; break;
        case  51: shift = 7;   break;
        case  52: shift = 77;  break;
        case  53: shift = 145; break;
        case  54: shift = 95;  break;
        case  55: shift = 17;  break;
        case  56: shift = 157; break;
        case  57: shift = 219; break;
        case  58: shift = 233; break;
        case  59: shift = 61;  break;
        case  60: shift = 205; break;
        case  61: shift = 32;  break;
        case  62: shift = 92;  break;
        case  63: shift = 204; break;
        case  64: shift = 238; break;
        case  65: shift = 20;  break;
        case  66: shift = 98;  break;
        case  67: shift = 84;  break;
        case  68: shift = 153; break;
        case  69: shift = 173; break;
        case  70: shift = 226; break;
        case  71: shift = 28;  break;
        case  72: shift = 58;  break;
        case  73: shift = 125; break;
        case  74: shift = 241; break;
        case  75: shift = 254; break;
        case  76: shift = 147; break;
        case  77: shift = 36;  break;
        case  78: shift = 64;  break;
        case  79: shift = 88;  break;
        case  80: shift = 203; break;
        case  81: shift = 5;   break;
        case  82: shift = 85;  break;
        case  83: shift = 229; break;
        case  84: shift = 8;   break;
        case  85: shift = 118; break;
        case  86: shift = 193; break;
        case  87: shift = 199; break;
        case  88: shift = 3;   break;
        case  89: shift = 251; break;
        case  90: shift = 2;   break;
        case  91: shift = 59;  break;
        case  92: shift = 227; break;
        case  93: shift = 175; break;
        case  94: shift = 140; break;
        case  95: shift = 62;  break;
        case  96: shift = 184; break;
        case  97: shift = 112; break;
        case  98: shift = 159; break;
        case  99: shift = 13;  break;
        case 100: shift = 42;  break;
        case 101: shift = 49;  break;
        case 102: shift = 52;  break;
        case 103: shift = 144; break;
        case 104: shift = 6;   break;
        case 105: shift = 117; break;
        case 106: shift = 180; break;
        case 107: shift = 138; break;
        case 108: shift = 82;  break;
        case 109: shift = 31;  break;
        case 110: shift = 128; break;
        case 111: shift = 168; break;
        case 112: shift = 103; break;
        case 113: shift = 222; break;
        case 114: shift = 122; break;
        case 115: shift = 76;  break;
        case 116: shift = 225; break;
        case 117: shift = 106; break;
        case 118: shift = 164; break;
        case 119: shift = 230; break;
        case 120: shift = 47;  break;
        case 121: shift = 131; break;
        case 122: shift = 169; break;
        case 123: shift = 73;  break;
        case 124: shift = 69;  break;
        case 125: shift = 155; break;
        case 126: shift = 35;  break;
        case 127: shift = 22;  break;
        case 128: shift = 119; break;
        case 129: shift = 53;  break;
        case 130: shift = 0;   break;
        case 131: shift = 139; break;
        case 132: shift = 224; break;
        case 133: shift = 43;  break;
        case 134: shift = 56;  break;
        case 135: shift = 146; break;
        case 136: shift = 50;  break;
        case 137: shift = 4;   break;
        case 138: shift = 151; break;
        case 139: shift = 9;   break;
        case 140: shift = 75;  break;
        case 141: shift = 14;  break;
        case 142: shift = 248; break;
        case 143: shift = 198; break;
        case 144: shift = 26;  break;
        case 145: shift = 96;  break;
        case 146: shift = 192; break;
        case 147: shift = 102; break;
        case 148: shift = 80;  break;
        case 149: shift = 218; break;
        case 150: shift = 141; break;
        case 151: shift = 109; break;
        case 152: shift = 94;  break;
        case 153: shift = 90;  break;
        case 154: shift = 243; break;
        case 155: shift = 246; break;
        case 156: shift = 206; break;
        case 157: shift = 194; break;
        case 158: shift = 120; break;
        case 159: shift = 40;  break;
        case 160: shift = 104; break;
        case 161: shift = 29;  break;
        case 162: shift = 55;  break;
        case 163: shift = 247; break;
        case 164: shift = 121; break;
        case 165: shift = 71;  break;
        case 166: shift = 197; break;
        case 167: shift = 33;  break;
        case 168: shift = 154; break;
        case 169: shift = 91;  break;
        case 170: shift = 187; break;
        case 171: shift = 150; break;
        case 172: shift = 44;  break;
        case 173: shift = 171; break;
        case 174: shift = 66;  break;
        case 175: shift = 161; break;
        case 176: shift = 16;  break;
        case 177: shift = 23;  break;
        case 178: shift = 30;  break;
        case 179: shift = 176; break;
        case 180: shift = 148; break;
        case 181: shift = 240; break;
        case 182: shift = 25;  break;
        case 183: shift = 45;  break;
        case 184: shift = 191; break;
        case 185: shift = 165; break;
        case 186: shift = 70;  break;
        case 187: shift = 212; break;
        case 188: shift = 208; break;
        case 189: shift = 135; break;
        case 190: shift = 213; break;
        case 191: shift = 253; break;
        case 192: shift = 177; break;
        case 193: shift = 129; break;
        case 194: shift = 57;  break;
        case 195: shift = 133; break;
        case 196: shift = 163; break;
        case 197: shift = 134; break;
        case 198: shift = 63;  break;
        case 199: shift = 107; break;
        case 200: shift = 37;  break;
        case 201: shift = 72;  break;
        case 202: shift = 172; break;
        case 203: shift = 215; break;
        case 204: shift = 68;  break;
        case 205: shift = 216; break;
        case 206: shift = 200; break;
        case 207: shift = 183; break;
        case 208: shift = 46;  break;
        case 209: shift = 108; break;
        case 210: shift = 100; break;
        case 211: shift = 123; break;
        case 212: shift = 209; break;
        case 213: shift = 220; break;
        case 214: shift = 185; break;
        case 215: shift = 115; break;
        case 216: shift = 249; break;
        case 217: shift = 221; break;
        case 218: shift = 142; break;
        case 219: shift = 101; break;
        case 220: shift = 78;  break;
        case 221: shift = 21;  break;
        case 222: shift = 158; break;
        case 223: shift = 39;  break;
        case 224: shift = 211; break;
        case 225: shift = 87;  break;
        case 226: shift = 242; break;
        case 227: shift = 136; break;
        case 228: shift = 111; break;
        case 229: shift = 162; break;
        case 230: shift = 143; break;
        case 231: shift = 113; break;
        case 232: shift = 179; break;
        case 233: shift = 234; break;
        case 234: shift = 67;  break;
        case 235: shift = 15;  break;
        case 236: shift = 217; break;
        case 237: shift = 190; break;
        case 238: shift = 65;  break;
        case 239: shift = 60;  break;
        case 240: shift = 74;  break;
        case 241: shift = 231; break;
        case 242: shift = 166; break;
        case 243: shift = 99;  break;
        case 244: shift = 137; break;
        case 245: shift = 54;  break;
        case 246: shift = 214; break;
        case 247: shift = 228; break;
        case 248: shift = 181; break;
        case 249: shift = 160; break;
        case 250: shift = 188; break;
        case 251: shift = 18;  break;
        case 252: shift = 114; break;
        case 253: shift = 19;  break;
        case 254: shift = 250; break;
        default:  shift = 167; break;
      }
      int combined = seed ^ key;
      int evenKey = (combined & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = (((evenKey >>> 3) | (evenKey << 5)) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = (((oddKey >>> 3) | (oddKey << 5)) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

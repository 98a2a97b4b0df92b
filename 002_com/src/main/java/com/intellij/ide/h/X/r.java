package com.intellij.ide.h.X;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.reflect.h3;
import com.intellij.internal.statistic.eventLog.events.EventId2;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.t;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

public class r implements com.intellij.ide.h.s {
  protected Hr H;
  private static final String[] a;
  private static final String[] b;

  // Unpacks the encoded string table; entries are decrypted on demand by a(int, int, int).
  static {
    String[] decoded = new String[45];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char chunkLength = '<';
    int position = -1;
    int seed = 7;
    boolean lastBlock = false;
    while (true) {
      if (packed.isEmpty()) break; // the encoded data is left out of this copy
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int salt;
        switch (index % 7) {
          case 0:
            salt = 58;
            break;
          case 1:
            salt = 103;
            break;
          case 2:
            salt = 16;
            break;
          case 3:
            salt = 109;
            break;
          case 4:
            salt = 31;
            break;
          case 5:
            salt = 101;
            break;
          default:
            salt = 63;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ salt));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      lastBlock = true;
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u001c';
      position = -1;
      seed = 46;
    }
    a = decoded;
    b = new String[45];
  }

  // Fields and methods used below are resolved at runtime from the given key.
  public r(long flags, Hr reportData) {
    try {
      t.c(1413488135618895331L, flags).set(this, reportData);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void H(long flags, byte code, com.intellij.ide.h.Y sessionInfo) {
    try {
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long dialogKey = 64323425380456L;
          long messageKey = dialogKey ^ 0x3f8baa9967eaL;
          Frame frame = JOptionPane.getRootFrame();
          Object[] messageArgs = t.a(a(1995147540 - 264, -1995147540 - 20201, (int) dialogKey),
                  messageKey, new Object[0]);
          Method messageLookup = t.d(-6255165495680359147L, dialogKey);
          String message;
          try {
            message = (String) messageLookup.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] titleArgs = t.a(a(1995147540 - 265, 1995147540 + 5414, (int) dialogKey),
                  messageKey, new Object[0]);
          Method titleLookup = t.d(-6255165495680359147L, dialogKey);
          String title;
          try {
            title = (String) titleLookup.invoke(null, titleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Messages.showMessageDialog(frame, message, title, Messages.getErrorIcon());
        } catch (Throwable e) {
          throw rethrow(e);
        }
      });
    } catch (Throwable e) {
    }
  }

  @Override
  public void H(com.intellij.ide.h.Y sessionInfo, com.intellij.ide.h.a.u exception, long flags) {
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      try {
        long dialogKey = 96938394856250L;
        long messageKey = dialogKey ^ 0x5d21e6e5e4b8L;
        int state = Hs.H();
        Throwable cause = exception.getCause();
        String details;
        if (state != 0 || cause != null) {
          details = cause.getMessage();
        } else {
          details = exception.getMessage();
        }
        Frame frame = JOptionPane.getRootFrame();
        Object[] messageArgs = t.a(a(983025000 - (char) -17908, -983025000 - -19564, (int) dialogKey),
                messageKey, new Object[]{});
        Method messageLookup = t.d(3054375910549333575L, dialogKey);
        String message;
        try {
          message = (String) messageLookup.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] titleArgs = t.a(a(983025000 - (char) -17911, -983025000 - -27506, (int) dialogKey),
                messageKey, new Object[0]);
        Method titleLookup = t.d(3054375910549333575L, dialogKey);
        String title;
        try {
          title = (String) titleLookup.invoke(null, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Messages.showMessageDialog(frame, message, title, Messages.getErrorIcon());
      } catch (Throwable e) {
        throw rethrow(e);
      }
    });
  }

  @Override
  public List H(com.intellij.ide.h.Y sessionInfo, long flags, com.intellij.H.h.X reportData, byte code) {
    try {
      long key = flags << 8 | (long) code << 56 >>> 56;
      long managerKey = key ^ 0x28832283f8a8L;
      long sessionPacked = key ^ 0x2cf427ff581L;
      long sessionKey = sessionPacked >>> 8;
      int sessionSalt = (int) (sessionPacked << 56 >>> 56);
      long startPacked = key ^ 0x246282da1d29L;
      long startKey = startPacked >>> 8;
      int startSalt = (int) (startPacked << 56 >>> 56);
      long queryKey = key ^ 0x36097ba146eaL;
      long requestKey = key ^ 0x6cc28fd89712L;
      long messageKey = key ^ 0xa59c15a9fedL;
      long datePacked = key ^ 0x45f16266592cL;
      long dateKey = datePacked >>> 8;
      int dateSalt = (int) (datePacked << 56 >>> 56);
      long textQueryKey = key ^ 0x2c67d684536cL;
      long detailsKey = key ^ 0x34ffcce72c5L;
      long firstCheckKey = key ^ 0x39a0a398941bL;
      long secondCheckKey = key ^ 0x248a1ca2a795L;
      long hintCheckKey = key ^ 0x5c88986e7aeaL;
      int state = Hs.h();
      ArrayList list = new ArrayList<>();
      if (state != 0 && !(reportData instanceof com.intellij.ide.reflect.H6)) {
        StringBuilder builder = new StringBuilder();
        Object[] dateArgs = t.a(dateKey, (byte) dateSalt);
        Method dateGetter = t.d(5850364264412865558L, key);
        Date date;
        try {
          date = (Date) dateGetter.invoke(reportData, dateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        boolean skipHint = false;
        if (flags >= 0L && date != null) {
          boolean otherKind = !(reportData instanceof com.intellij.ide.reflect.D);
          String datePattern = a(489153240 + (char) -29365, 489153240 + 16304, (int) key);
          Object[] formatArgs = t.a(date);
          Method formatter = t.d(5983233930473977413L, key);
          String formattedDate;
          try {
            formattedDate = (String) formatter.invoke(null, formatArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] dateLineArgs = t.a(datePattern, messageKey, new Object[]{formattedDate});
          Method dateLineLookup = t.d(5851871144133713170L, key);
          String dateLine;
          try {
            dateLine = (String) dateLineLookup.invoke(null, dateLineArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] firstCheckArgs = t.a(firstCheckKey);
          Method firstCheck = t.d(5921641360543915465L, key);
          boolean firstFlag;
          try {
            firstFlag = ((Boolean) firstCheck.invoke(reportData, firstCheckArgs)).booleanValue();
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (firstFlag) {
            String noteKey = otherKind
                    ? a(489153240 + (char) -29364, 489153240 + (char) -30639, (int) key)
                    : a(489153240 + (char) -29363, -489153240 + -(char) -25819, (int) key);
            Object[] noteArgs = t.a(noteKey, messageKey, new Object[]{});
            Method noteLookup = t.d(5851871144133713170L, key);
            String note;
            try {
              note = (String) noteLookup.invoke(null, noteArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            builder.append(note);
            skipHint = true;
          } else {
            Object[] secondCheckArgs = t.a(secondCheckKey);
            Method secondCheck = t.d(5921142160089536938L, key);
            boolean secondFlag;
            try {
              secondFlag = ((Boolean) secondCheck.invoke(reportData, secondCheckArgs)).booleanValue();
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flags <= 0L) {
              skipHint = secondFlag;
            } else if (!secondFlag) {
              if (otherKind) {
                builder.append(dateLine);
              }
              skipHint = true;
            } else {
              String noteKey;
              if (code <= 0) {
                noteKey = a(otherKind ? 1 : 0, -489153240 + -(char) -25957, (int) key);
              } else if (otherKind) {
                noteKey = a(489153240 + (char) -29362, -489153240 - 17448, (int) key);
              } else {
                noteKey = a(489153240 + (char) -29361, -489153240 + -(char) -25957, (int) key);
              }
              Object[] noteArgs = t.a(noteKey, messageKey, new Object[0]);
              Method noteLookup = t.d(5851871144133713170L, key);
              String note;
              try {
                note = (String) noteLookup.invoke(null, noteArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              builder.append(note);
              skipHint = true;
            }
          }
        }
        Object detailsSource;
        if (!skipHint && code < 0) {
          detailsSource = reportData;
        } else {
          if (!skipHint) {
            Object[] hintCheckArgs = t.a(hintCheckKey);
            Method hintCheck = t.d(5921730511596544924L, key);
            boolean hintFlag;
            try {
              hintFlag = (Boolean) hintCheck.invoke(reportData, hintCheckArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (hintFlag) {
              Object[] hintArgs = t.a(a(489153240 + (char) -29360, 489153240 + (char) -32051, (int) key),
                      messageKey, new Object[0]);
              Method hintLookup = t.d(5851871144133713170L, key);
              String hint;
              try {
                hint = (String) hintLookup.invoke(null, hintArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              builder.append(hint);
            }
          }
          Object[] detailsArgs = t.a(detailsKey);
          Method detailsGetter = t.d(5841063140801909052L, key);
          try {
            detailsSource = detailsGetter.invoke(reportData, detailsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        String details = (String) detailsSource;
        Object listSource;
        if (details == null || details.isEmpty()) {
          listSource = builder.toString();
        } else {
          boolean hasText = !builder.isEmpty();
          if (flags > 0L) {
            if (hasText) {
              builder.append(a(489153240 + (char) -29359, -489153240 - 32088, (int) key));
            }
            builder.append(details);
          }
          if (hasText) {
            if (code < 0) {
              return (List) (Object) details;
            }
            if (!details.endsWith("")) {
              builder.append("");
            }
          }
          listSource = builder.toString();
        }
        Object[] linesArgs = t.a(listSource);
        Method linesSplitter = t.d(5843869224059919140L, key);
        Object lines;
        try {
          lines = linesSplitter.invoke(null, linesArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return (List) lines;
      }
      com.intellij.ide.reflect.H6 holder = (com.intellij.ide.reflect.H6) reportData;
      Object[] managerArgs = t.a(managerKey);
      Method managerGetter = t.d(5850214119451578186L, key);
      com.intellij.ide.reflect.M manager;
      try {
        manager = (com.intellij.ide.reflect.M) managerGetter.invoke(holder, managerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Boolean expected = Boolean.TRUE;
      Object[] sessionArgs = t.a(sessionKey, (byte) sessionSalt);
      Method sessionGetter = t.d(5902956672132787428L, key);
      String sessionText;
      try {
        sessionText = (String) sessionGetter.invoke(sessionInfo, sessionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] startArgs = t.a(startKey, (byte) startSalt);
      Method startGetter = t.d(5884976401463862329L, key);
      Date startDate;
      try {
        startDate = (Date) startGetter.invoke(holder, startArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] queryArgs = t.a(new h3(sessionText, queryKey, startDate), requestKey);
      Method query = t.d(5850282156564101231L, key);
      Object answer;
      try {
        answer = query.invoke(manager, queryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean confirmed = expected.equals(answer);
      if (state != 0 && confirmed) {
        Object[] confirmedArgs = t.a(a(489153240 + (char) -29368, -489153240 - 8379, (int) key), messageKey,
                new Object[0]);
        Method confirmedLookup = t.d(5851871144133713170L, key);
        Object confirmedLine;
        try {
          confirmedLine = confirmedLookup.invoke(null, confirmedArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] addArgs = t.a(confirmedLine);
        Method add = t.d(5839782973584493051L, key);
        try {
          ((Boolean) add.invoke(list, addArgs)).booleanValue();
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] dateArgs = t.a(dateKey, (byte) dateSalt);
      Method dateGetter = t.d(5850364264412865558L, key);
      Date date;
      try {
        date = (Date) dateGetter.invoke(reportData, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] textSessionArgs = t.a(sessionKey, (byte) sessionSalt);
      Method textSessionGetter = t.d(5902956672132787428L, key);
      String textSession;
      try {
        textSession = (String) textSessionGetter.invoke(sessionInfo, textSessionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] expiryArgs = t.a(new com.intellij.ide.reflect.HJ(textSession, textQueryKey), requestKey);
      Method expiryQuery = t.d(5850282156564101231L, key);
      Object expiryAnswer;
      try {
        expiryAnswer = expiryQuery.invoke(manager, expiryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Date expiry = (Date) expiryAnswer;
      Object detailsSource;
      if (flags < 0L) {
        detailsSource = expiry;
      } else {
        if (expiry != null && (state == 0 || date != null)) {
          Date now = new Date();
          Object[] beforeArgs = t.a(expiry);
          Method before = t.d(5850712011174971853L, key);
          boolean valid;
          try {
            valid = (Boolean) before.invoke(now, beforeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String expiryLineKey = valid
                  ? a(489153240 + (char) -29367, 489153240 + 9105, (int) key)
                  : a(489153240 + (char) -29366, -489153240 - 28065, (int) key);
          Object[] expiryLineArgs = t.a(expiryLineKey, messageKey, new Object[]{});
          Method expiryLineLookup = t.d(5851871144133713170L, key);
          String expiryLine;
          try {
            expiryLine = (String) expiryLineLookup.invoke(null, expiryLineArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] addArgs = t.a(expiryLine);
          Method add = t.d(5839782973584493051L, key);
          try {
            add.invoke(list, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] detailsArgs = t.a(detailsKey);
        Method detailsGetter = t.d(5841063140801909052L, key);
        try {
          detailsSource = detailsGetter.invoke(reportData, detailsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String details = (String) detailsSource;
      if (flags < 0L) {
        return (List) (Object) details;
      }
      if (!StringUtil.isEmpty(details)) {
        String line = state != 0 && details.endsWith("") ? details : details + "";
        Object[] addArgs = t.a(line);
        Method add = t.d(5839782973584493051L, key);
        try {
          add.invoke(list, addArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] resultArgs = t.a(list);
      Method resultFactory = t.d(5966952988312836864L, key);
      Object result;
      try {
        result = resultFactory.invoke(null, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (List) result;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public com.intellij.ide.h.r H(com.intellij.ide.h.Y sessionInfo, long flags, boolean online, boolean hasSuccess) {
    try {
      long sessionPacked = flags ^ 0x7b1b7e81436bL;
      long sessionKey = sessionPacked >>> 8;
      int sessionSalt = (int) (sessionPacked << 56 >>> 56);
      long onlinePacked = flags ^ 0x35af38338a4fL;
      long onlineKey = onlinePacked >>> 8;
      int onlineSalt = (int) (onlinePacked << 56 >>> 56);
      long offlinePacked = flags ^ 0x3cec54fb1d17L;
      long offlineKey = offlinePacked >>> 8;
      int offlineSalt = (int) (offlinePacked << 56 >>> 56);
      int[] exitCode = {-1};
      String link;
      if (online) {
        Object links = t.c(-1881779260054836324L, flags).get(this);
        Object[] sessionArgs = t.a(sessionKey, (byte) sessionSalt);
        Method sessionGetter = t.d(-1800883475213870578L, flags);
        Object sessionValue;
        try {
          sessionValue = sessionGetter.invoke(sessionInfo, sessionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] linkArgs = t.a(onlineKey, (byte) onlineSalt, sessionValue);
        Method linkGetter = t.d(-1878710526657461924L, flags);
        try {
          link = (String) linkGetter.invoke(links, linkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object links = t.c(-1881779260054836324L, flags).get(this);
        Object[] linkArgs = t.a(offlineKey, (byte) offlineSalt);
        Method linkGetter = t.d(-1878777817915999800L, flags);
        try {
          link = (String) linkGetter.invoke(links, linkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
          try {
            long dialogKey = 129902381234342L;
            long productKey = dialogKey ^ 0x4b5589a6a075L;
            long messageKey = dialogKey ^ 0x732e9d3b3724L;
            long dialogCtorKey = dialogKey ^ 0x43143d0c36caL;
            int state = Hs.h();
            Object[] productArgs = t.a(sessionInfo, online, productKey);
            Method productNameGetter = t.d(-302065178422477518L, dialogKey);
            String productName;
            try {
              productName = (String) productNameGetter.invoke(null, productArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            String titleKey;
            if (state != 0 && online) {
              titleKey = hasSuccess
                      ? a(1095351990 + 6718, -1095351990 - 1470, (int) dialogKey)
                      : a(1095351990 + 6721, -1095351990 - -5181, (int) dialogKey);
            } else {
              boolean flag = state == 0 ? online : hasSuccess;
              titleKey = flag
                      ? a(1095351990 + 6720, -1095351990 - -14313, (int) dialogKey)
                      : a(1095351990 + 6675, -1095351990 - 11466, (int) dialogKey);
            }
            Object[] titleArgs = t.a(titleKey, messageKey, new Object[]{});
            Method titleLookup = t.d(-432489899605396005L, dialogKey);
            String title;
            try {
              title = (String) titleLookup.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            String text = null;
            if (hasSuccess) {
              Object[] textArgs = t.a(a(1095351990 + 6681, 1095351990 - 5175, (int) dialogKey), messageKey,
                      new Object[]{});
              Method textLookup = t.d(-432489899605396005L, dialogKey);
              try {
                text = (String) textLookup.invoke(null, textArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            if (!hasSuccess || state == 0) {
              Object[] textArgs = t.a(a(1095351990 + 6680, 1095351990 - 14160, (int) dialogKey), messageKey,
                      new Object[]{});
              Method textLookup = t.d(-432489899605396005L, dialogKey);
              try {
                text = (String) textLookup.invoke(null, textArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            String[] options = new String[2];
            Object[] firstOptionArgs = t.a(a(1095351990 + 6667, -1095351990 - -10073, (int) dialogKey), messageKey,
                    new Object[0]);
            Method firstOptionLookup = t.d(-432489899605396005L, dialogKey);
            String firstOption;
            try {
              firstOption = (String) firstOptionLookup.invoke(null, firstOptionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[0] = firstOption;
            Object[] secondOptionArgs = t.a(a(1095351990 + 6679, -1095351990 - -6581, (int) dialogKey), messageKey,
                    new Object[0]);
            Method secondOptionLookup = t.d(-432489899605396005L, dialogKey);
            String secondOption;
            try {
              secondOption = (String) secondOptionLookup.invoke(null, secondOptionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[1] = secondOption;
            c dialog = new c(JOptionPane.getRootFrame(), dialogCtorKey, text, title, options, 0, Messages.getErrorIcon());
            ((EventId2) t.c(-301980409369288982L, dialogKey).get(null)).log(online, hasSuccess);
            Object[] showArgs = t.d();
            Method show = t.d(-301744098451339092L, dialogKey);
            try {
              show.invoke(dialog, showArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            exitCode[0] = dialog.getExitCode();
          } catch (Throwable e) {
            throw rethrow(e);
          }
        });
      } catch (Throwable e) {
      }
      int choice = exitCode[0];
      if (flags > 0L && choice == 1) {
        BrowserUtil.browse(link);
      }
      return (com.intellij.ide.h.r) t.c(-1878962098359068361L, flags).get(null);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public boolean H(com.intellij.ide.h.Y sessionInfo, boolean online, long flags, boolean hasSuccess) {
    try {
      int resultState = Hs.H();
      Ref<Integer> auth = new Ref<>();
      try {
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
          try {
            long dialogKey = 47423431232185L;
            long productKey = dialogKey ^ 0x1651682a926aL;
            long messageKey = dialogKey ^ 0x2e2a7cb7053bL;
            long sessionPacked = dialogKey ^ 0x26bcff926f57L;
            long sessionKey = sessionPacked >>> 8;
            int sessionSalt = (int) (sessionPacked << 56 >>> 56);
            long onlinePacked = dialogKey ^ 0x21d671d5242L;
            long onlineKey = onlinePacked >>> 8;
            int onlineSalt = (int) (onlinePacked << 56 >>> 56);
            long offlineKey = dialogKey ^ 0x7cb8b42f1dc3L;
            int state = Hs.H();
            Object[] productArgs = t.a(sessionInfo, online, productKey);
            Method productNameGetter = t.d(-3904193892948324563L, dialogKey);
            String productName;
            try {
              productName = (String) productNameGetter.invoke(null, productArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            String titleKey;
            if (state == 0 && online) {
              titleKey = hasSuccess
                      ? a(-1597612230 - 29775, 1597612230 + 26829, (int) dialogKey)
                      : a(-1597612230 - 29778, 1597612230 + (char) -14638, (int) dialogKey);
            } else {
              boolean flag = state != 0 ? online : hasSuccess;
              titleKey = flag
                      ? a(-1597612230 - 29777, 1597612230 + (char) -21914, (int) dialogKey)
                      : a(-1597612230 - 29796, 1597612230 + (char) -31271, (int) dialogKey);
            }
            Object[] titleArgs = t.a(titleKey, messageKey, new Object[]{});
            Method titleLookup = t.d(-3755964986403371068L, dialogKey);
            String title;
            try {
              title = (String) titleLookup.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            String textKey = hasSuccess
                    ? a(-1597612230 - 29795, -1597612230 + -(char) -23058, (int) dialogKey)
                    : a(-1597612230 - 29798, -1597612230 + -(char) -10372, (int) dialogKey);
            Object[] textArgs = t.a(textKey, messageKey, new Object[]{});
            Method textLookup = t.d(-3755964986403371068L, dialogKey);
            String text;
            try {
              text = (String) textLookup.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Frame frame = JOptionPane.getRootFrame();
            String[] options = new String[3];
            Object[] firstOptionArgs = t.a(a(-1597612230 - 29797, 1597612230 + 29025, (int) dialogKey), messageKey,
                    new Object[0]);
            Method firstOptionLookup = t.d(-3755964986403371068L, dialogKey);
            String firstOption;
            try {
              firstOption = (String) firstOptionLookup.invoke(null, firstOptionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[0] = firstOption;
            Object[] secondOptionArgs = t.a(a(-1597612230 - 29800, 1597612230 + (char) -14310, (int) dialogKey),
                    messageKey, new Object[0]);
            Method secondOptionLookup = t.d(-3755964986403371068L, dialogKey);
            String secondOption;
            try {
              secondOption = (String) secondOptionLookup.invoke(null, secondOptionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[1] = secondOption;
            Object[] thirdOptionArgs = t.a(a(-1597612230 - 29799, 1597612230 + (char) -8471, (int) dialogKey),
                    messageKey, new Object[0]);
            Method thirdOptionLookup = t.d(-3755964986403371068L, dialogKey);
            String thirdOption;
            try {
              thirdOption = (String) thirdOptionLookup.invoke(null, thirdOptionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            options[2] = thirdOption;
            auth.set(Messages.showDialog(frame, text, title, options, 0, Messages.getErrorIcon()));
            int selected = (Integer) auth.get();
            boolean openOnline;
            if (state != 0) {
              openOnline = selected != 0;
            } else {
              if (selected != 1) {
                return;
              }
              openOnline = online;
            }
            String url;
            if (openOnline) {
              Object links = t.c(-3900453606869383264L, dialogKey).get(this);
              Object[] sessionArgs = t.a(sessionKey, (byte) sessionSalt);
              Method sessionGetter = t.d(-3801698192663071182L, dialogKey);
              Object sessionValue;
              try {
                sessionValue = sessionGetter.invoke(sessionInfo, sessionArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] linkArgs = t.a(onlineKey, sessionValue, (byte) onlineSalt);
              Method linkGetter = t.d(-3904063131341980898L, dialogKey);
              try {
                url = (String) linkGetter.invoke(links, linkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } else {
              Object links = t.c(-3900453606869383264L, dialogKey).get(this);
              Object[] linkArgs = t.a(offlineKey);
              Method linkGetter = t.d(-3904588588891644820L, dialogKey);
              try {
                url = (String) linkGetter.invoke(links, linkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            BrowserUtil.browse(url);
          } catch (Throwable e) {
            throw rethrow(e);
          }
        });
      } catch (Throwable e) {
      }
      int value = (Integer) auth.get();
      if (resultState == 0) {
        value = value == 0 ? 1 : 0;
      }
      return (value & 1) != 0;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void H(com.intellij.ide.h.Y sessionInfo, long flags, byte code, boolean success, boolean showDetailsLink) {
    try {
      long key = flags << 8 | (long) code << 56 >>> 56;
      long productKey = key ^ 0x4ac411e8b4ddL;
      long messageKey = key ^ 0x72bf0575238cL;
      long sessionPacked = key ^ 0x7a29865049e0L;
      long sessionKey = sessionPacked >>> 8;
      int sessionSalt = (int) (sessionPacked << 56 >>> 56);
      long onlinePacked = key ^ 0x349dc0e280c4L;
      long onlineKey = onlinePacked >>> 8;
      int onlineSalt = (int) (onlinePacked << 56 >>> 56);
      long offlinePacked = key ^ 0x3ddeac2a179cL;
      long offlineKey = offlinePacked >>> 8;
      int offlineSalt = (int) (offlinePacked << 56 >>> 56);
      int state = Hs.H();
      Object[] productArgs = t.a(sessionInfo, success, productKey);
      Method productNameGetter = t.d(-1196030316619044454L, key);
      String productName;
      try {
        productName = (String) productNameGetter.invoke(null, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String titleKey;
      if (code >= 0 && state == 0 && success) {
        if (flags >= 0L) {
          titleKey = showDetailsLink
                  ? a(-653777160 - 23213, -653777160 - 15430, (int) key)
                  : a(-653777160 - 23214, -653777160 - 18194, (int) key);
        } else {
          titleKey = a(showDetailsLink ? 1 : 0, -653777160 - 18194, (int) key);
        }
      } else {
        boolean flag = code < 0 || state != 0 ? success : showDetailsLink;
        if (flags > 0L) {
          titleKey = flag
                  ? a(-653777160 - 23211, 653777160 + (char) -25608, (int) key)
                  : a(-653777160 - 23212, -653777160 - 27852, (int) key);
        } else {
          titleKey = a(flag ? 1 : 0, -653777160 - 27852, (int) key);
        }
      }
      Object[] titleArgs = t.a(titleKey, messageKey, new Object[]{});
      Method titleLookup = t.d(-1344468336530071181L, key);
      String title;
      try {
        title = (String) titleLookup.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String textKey;
      if (flags > 0L && state == 0 && success) {
        textKey = showDetailsLink
                ? a(-653777160 - 23209, -653777160 + -(char) -32358, (int) key)
                : a(-653777160 - 23210, 653777160 + (char) -25914, (int) key);
      } else {
        boolean flag = flags <= 0L || state != 0 ? success : showDetailsLink;
        if (code >= 0) {
          textKey = flag
                  ? a(-653777160 - 23207, 653777160 + 13779, (int) key)
                  : a(-653777160 - 23208, 653777160 + (char) -30762, (int) key);
        } else {
          textKey = a(flag ? 1 : 0, 653777160 + (char) -30762, (int) key);
        }
      }
      Object[] textArgs = t.a(textKey, messageKey, new Object[]{});
      Method textLookup = t.d(-1344468336530071181L, key);
      String text;
      try {
        text = (String) textLookup.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int selected = 1;
      try {
        Frame frame = JOptionPane.getRootFrame();
        String[] options = new String[2];
        Object[] firstOptionArgs = t.a(a(-653777160 - 23205, -653777160 + -(char) -26175, (int) key), messageKey,
                new Object[0]);
        Method firstOptionLookup = t.d(-1344468336530071181L, key);
        String firstOption;
        try {
          firstOption = (String) firstOptionLookup.invoke(null, firstOptionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        options[0] = firstOption;
        Object[] secondOptionArgs = t.a(a(-653777160 - 23206, -653777160 - 20711, (int) key), messageKey,
                new Object[0]);
        Method secondOptionLookup = t.d(-1344468336530071181L, key);
        String secondOption;
        try {
          secondOption = (String) secondOptionLookup.invoke(null, secondOptionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        options[1] = secondOption;
        selected = Messages.showDialog(frame, text, title, options, 0, Messages.getErrorIcon());
      } catch (Throwable e) {
      }
      int choice = selected;
      if (code >= 0 && state == 0) {
        if (choice != 0) {
          return;
        }
        choice = success ? 1 : 0;
      }
      String url;
      if (choice != 0) {
        Object links = t.c(-1195263107599245033L, key).get(this);
        Object[] sessionArgs = t.a(sessionKey, (byte) sessionSalt);
        Method sessionGetter = t.d(-1329974523426991995L, key);
        Object sessionValue;
        try {
          sessionValue = sessionGetter.invoke(sessionInfo, sessionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] linkArgs = t.a(onlineKey, (byte) onlineSalt, sessionValue);
        Method linkGetter = t.d(-1196132826201027625L, key);
        try {
          url = (String) linkGetter.invoke(links, linkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object links = t.c(-1195263107599245033L, key).get(this);
        Object[] linkArgs = t.a(offlineKey, (byte) offlineSalt);
        Method linkGetter = t.d(-1196201900116364477L, key);
        try {
          url = (String) linkGetter.invoke(links, linkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      BrowserUtil.browse(url);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String h(com.intellij.ide.h.Y sessionInfo, long flags, byte code, boolean isEssentials) {
    try {
      long key = flags << 8 | (long) code << 56 >>> 56;
      long productKey = key ^ 0x597a2677c8afL;
      long messageKey = key ^ 0x610132ea5ffeL;
      if (isEssentials) {
        String pattern = a(-292023960 - -(char) -24897, 292023960 - (char) -31686, (int) key);
        Object[] productArgs = t.a(sessionInfo, false, productKey);
        Method productNameGetter = t.d(-7848424509734545944L, key);
        String productName;
        try {
          productName = (String) productNameGetter.invoke(null, productArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] messageArgs = t.a(pattern, messageKey, new Object[]{productName});
        Method messageLookup = t.d(-7987856774038151935L, key);
        try {
          return (String) messageLookup.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] messageArgs = t.a(a(-292023960 - -(char) -24898, 292023960 - (char) -18907, (int) key), messageKey,
              new Object[0]);
      Method messageLookup = t.d(-7987856774038151935L, key);
      try {
        return (String) messageLookup.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static String H(Date date) {
    return DateFormat.getDateInstance(1, Locale.ENGLISH).format(date);
  }

  @Override
  public String H(com.intellij.ide.h.Y sessionInfo, long flags, boolean isEssentials) {
    try {
      long sessionPacked = flags ^ 0x1e237687cebbL;
      long sessionKey = sessionPacked >>> 8;
      int sessionSalt = (int) (sessionPacked << 56 >>> 56);
      long onlinePacked = flags ^ 0x50973035079fL;
      long onlineKey = onlinePacked >>> 8;
      int onlineSalt = (int) (onlinePacked << 56 >>> 56);
      long offlinePacked = flags ^ 0x59d45cfd90c7L;
      long offlineKey = offlinePacked >>> 8;
      int offlineSalt = (int) (offlinePacked << 56 >>> 56);
      if (isEssentials) {
        Object links = t.c(7508334574011508300L, flags).get(this);
        Object[] sessionArgs = t.a(sessionKey, (byte) sessionSalt);
        Method sessionGetter = t.d(7697108324005124062L, flags);
        Object sessionValue;
        try {
          sessionValue = sessionGetter.invoke(sessionInfo, sessionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] linkArgs = t.a(onlineKey, (byte) onlineSalt, sessionValue);
        Method linkGetter = t.d(7511194400468044940L, flags);
        try {
          return (String) linkGetter.invoke(links, linkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object links = t.c(7508334574011508300L, flags).get(this);
      Object[] linkArgs = t.a(offlineKey, (byte) offlineSalt);
      Method linkGetter = t.d(7511257332349482008L, flags);
      try {
        return (String) linkGetter.invoke(links, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String a(com.intellij.ide.h.Y sessionInfo, long flags, boolean isEssentials) {
    try {
      Object[] messageArgs = t.a(a(-419555070 + -(char) -27392, -419555070 - 12129, (int) flags),
              flags ^ 0x4c4d3a8f6bd9L, new Object[0]);
      Method messageLookup = t.d(-6556603504274233050L, flags);
      try {
        return (String) messageLookup.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String X(long flags, com.intellij.ide.h.Y sessionInfo, byte code, boolean isEssentials) {
    try {
      long key = flags << 8 | (long) code << 56 >>> 56;
      Object[] messageArgs = t.a(a(-904776210 - 13500, -904776210 - 12443, (int) key),
              key ^ 0xb881660eee8L, new Object[0]);
      Method messageLookup = t.d(2320202754658184215L, key);
      try {
        return (String) messageLookup.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public Hr H(long flags) {
    try {
      return (Hr) t.c(9122302384253202662L, flags).get(this);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static String n(com.intellij.ide.h.Y sessionInfo, boolean authorZip, long flags) {
    try {
      long nameKey = flags ^ 0x303229fdcc0L;
      int state = Hs.h();
      String productName;
      if (authorZip) {
        Object[] nameArgs = t.a(nameKey);
        Method nameGetter = t.d(6462451068529077077L, flags);
        try {
          productName = (String) nameGetter.invoke(sessionInfo, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        productName = ApplicationNamesInfo.getInstance().getFullProductName();
      }
      if (state == 0 || productName != null) {
        return productName;
      }
      Object[] nameArgs = t.a(nameKey);
      Method nameGetter = t.d(6462451068529077077L, flags);
      try {
        return (String) nameGetter.invoke(sessionInfo, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String H(com.intellij.ide.h.Y sessionInfo, long flags) {
    try {
      Object[] messageArgs = t.a(a(1232975490 - 59, -1232975490 - 18754, (int) flags),
              flags ^ 0x2673950f5992L, new Object[0]);
      Method messageLookup = t.d(-7545453627408180371L, flags);
      try {
        return (String) messageLookup.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String h(com.intellij.ide.h.Y sessionInfo, long flags) {
    try {
      Object[] messageArgs = t.a(a(-1397992620 - -31829, -1397992620 - -14533, (int) flags),
              flags ^ 0x2eae70de207dL, new Object[0]);
      Method messageLookup = t.d(-1250275310856412542L, flags);
      try {
        return (String) messageLookup.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String a(long flags, com.intellij.ide.h.Y sessionInfo) {
    try {
      Object[] messageArgs = t.a(a(169866720 + (char) -22389, -169866720 + -(char) -19345, (int) flags),
              flags ^ 0xc36d65271bcL, new Object[0]);
      Method messageLookup = t.d(-4654747695435861181L, flags);
      try {
        return (String) messageLookup.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String H(long flags, com.intellij.ide.h.Y sessionInfo, byte code, String s) {
    try {
      long key = flags << 8 | (long) code << 56 >>> 56;
      Object[] messageArgs = t.a(a(1346482110 - 8112, -1346482110 - -5576, (int) key),
              key ^ 0x3e6b8c337fd8L, new Object[]{});
      Method messageLookup = t.d(-5691650531234464473L, key);
      try {
        return (String) messageLookup.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String H(long flags, String text) {
    try {
      Object[] messageArgs = t.a(a(2126348610 - 6244, -2126348610 - -27586, (int) flags),
              flags ^ 0x13ada2cf870fL, new Object[]{});
      Method messageLookup = t.d(5319908092897904112L, flags);
      try {
        return (String) messageLookup.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Decrypts the table entry selected by id and key once and caches it.
  private static String a(int id, int salt, int key) {
    int index = (id ^ key ^ 0x204f) & 0xffff;
    if (index >= a.length || a[index] == null) return ""; // entry left out of this copy
    if (b[index] == null) {
      char[] chars = a[index].toCharArray();
      int mask = switch (chars[0] & 0xff) {
        case 0 -> 10;
        case 1 -> 203;
        case 2 -> 193;
        case 3 -> 31;
        case 4 -> 16;
        case 5 -> 183;
        case 6 -> 15;
        case 7 -> 126;
        case 8 -> 88;
        case 9 -> 156;
        case 10 -> 40;
        case 11 -> 22;
        case 12 -> 116;
        case 13 -> 194;
        case 14 -> 161;
        case 15 -> 240;
        case 16 -> 117;
        case 17 -> 192;
        case 18 -> 81;
        case 19 -> 135;
        case 20 -> 165;
        case 21 -> 18;
        case 22 -> 94;
        case 23 -> 238;
        case 24 -> 191;
        case 25 -> 131;
        case 26 -> 162;
        case 27 -> 176;
        case 28 -> 132;
        case 29 -> 76;
        case 30 -> 170;
        case 31 -> 233;
        case 32 -> 21;
        case 33 -> 145;
        case 34 -> 178;
        case 35 -> 102;
        case 36 -> 8;
        case 37 -> 190;
        case 38 -> 99;
        case 39 -> 215;
        case 40 -> 196;
        case 41 -> 52;
        case 42 -> 141;
        case 43 -> 30;
        case 44 -> 70;
        case 45 -> 37;
        case 46 -> 236;
        case 47 -> 144;
        case 48 -> 96;
        case 49 -> 175;
        case 50 -> 159;
        case 51 -> 148;
        case 52 -> 207;
        case 53 -> 168;
        case 54 -> 64;
        case 55 -> 243;
        case 56 -> 112;
        case 57 -> 197;
        case 58 -> 226;
        case 59 -> 29;
        case 60 -> 223;
        case 61 -> 4;
        case 62 -> 3;
        case 63 -> 198;
        case 64 -> 201;
        case 65 -> 227;
        case 66 -> 28;
        case 67 -> 219;
        case 68 -> 97;
        case 69 -> 119;
        case 70 -> 36;
        case 71 -> 246;
        case 72 -> 89;
        case 73 -> 171;
        case 74 -> 54;
        case 75 -> 237;
        case 76 -> 121;
        case 77 -> 137;
        case 78 -> 5;
        case 79 -> 120;
        case 80 -> 254;
        case 81 -> 250;
        case 82 -> 249;
        case 83 -> 124;
        case 84 -> 229;
        case 85 -> 209;
        case 86 -> 186;
        case 87 -> 234;
        case 88 -> 255;
        case 89 -> 111;
        case 90 -> 24;
        case 91 -> 217;
        case 92 -> 82;
        case 93 -> 7;
        case 94 -> 85;
        case 95 -> 133;
        case 96 -> 95;
        case 97 -> 107;
        case 98 -> 185;
        case 99 -> 73;
        case 100 -> 55;
        case 101 -> 182;
        case 102 -> 216;
        case 103 -> 134;
        case 104 -> 23;
        case 105 -> 143;
        case 106 -> 1;
        case 107 -> 2;
        case 108 -> 93;
        case 109 -> 220;
        case 110 -> 155;
        case 111 -> 248;
        case 112 -> 20;
        case 113 -> 230;
        case 114 -> 109;
        case 115 -> 84;
        case 116 -> 27;
        case 117 -> 101;
        case 118 -> 139;
        case 119 -> 50;
        case 120 -> 39;
        case 121 -> 57;
        case 122 -> 149;
        case 123 -> 189;
        case 124 -> 147;
        case 125 -> 118;
        case 126 -> 67;
        case 127 -> 199;
        case 128 -> 218;
        case 129 -> 179;
        case 130 -> 41;
        case 131 -> 129;
        case 132 -> 58;
        case 133 -> 177;
        case 134 -> 200;
        case 135 -> 206;
        case 136 -> 19;
        case 137 -> 164;
        case 138 -> 6;
        case 139 -> 75;
        case 140 -> 138;
        case 141 -> 242;
        case 142 -> 79;
        case 143 -> 208;
        case 144 -> 48;
        case 145 -> 60;
        case 146 -> 204;
        case 147 -> 65;
        case 148 -> 245;
        case 149 -> 239;
        case 150 -> 232;
        case 151 -> 80;
        case 152 -> 90;
        case 153 -> 166;
        case 154 -> 35;
        case 155 -> 231;
        case 156 -> 71;
        case 157 -> 104;
        case 158 -> 33;
        case 159 -> 68;
        case 160 -> 62;
        case 161 -> 86;
        case 162 -> 244;
        case 163 -> 225;
        case 164 -> 235;
        case 165 -> 26;
        case 166 -> 202;
        case 167 -> 224;
        case 168 -> 42;
        case 169 -> 106;
        case 170 -> 211;
        case 171 -> 47;
        case 172 -> 152;
        case 173 -> 77;
        case 174 -> 11;
        case 175 -> 74;
        case 176 -> 45;
        case 177 -> 125;
        case 178 -> 91;
        case 179 -> 228;
        case 180 -> 247;
        case 181 -> 251;
        case 182 -> 123;
        case 183 -> 213;
        case 184 -> 61;
        case 185 -> 83;
        case 186 -> 44;
        case 187 -> 221;
        case 188 -> 157;
        case 189 -> 63;
        case 190 -> 210;
        case 191 -> 92;
        case 192 -> 212;
        case 193 -> 51;
        case 194 -> 163;
        case 195 -> 59;
        case 196 -> 56;
        case 197 -> 114;
        case 198 -> 181;
        case 199 -> 187;
        case 200 -> 151;
        case 201 -> 32;
        case 202 -> 253;
        case 203 -> 154;
        case 204 -> 72;
        case 205 -> 130;
        case 206 -> 100;
        case 207 -> 169;
        case 208 -> 122;
        case 209 -> 136;
        case 210 -> 172;
        case 211 -> 150;
        case 212 -> 105;
        case 213 -> 127;
        case 214 -> 128;
        case 215 -> 173;
        case 216 -> 115;
        case 217 -> 222;
        case 218 -> 103;
        case 219 -> 252;
        case 220 -> 160;
        case 221 -> 142;
        case 222 -> 188;
        case 223 -> 0;
        case 224 -> 195;
        case 225 -> 38;
        case 226 -> 49;
        case 227 -> 184;
        case 228 -> 108;
        case 229 -> 153;
        case 230 -> 174;
        case 231 -> 214;
        case 232 -> 140;
        case 233 -> 205;
        case 234 -> 17;
        case 235 -> 13;
        case 236 -> 241;
        case 237 -> 12;
        case 238 -> 110;
        case 239 -> 66;
        case 240 -> 158;
        case 241 -> 14;
        case 242 -> 43;
        case 243 -> 113;
        case 244 -> 9;
        case 245 -> 25;
        case 246 -> 53;
        case 247 -> 180;
        case 248 -> 78;
        case 249 -> 146;
        case 250 -> 167;
        case 251 -> 34;
        case 252 -> 98;
        case 253 -> 87;
        case 254 -> 69;
        default -> 46;
      };
      int keyBits = salt ^ key;
      int evenKey = (keyBits & 0xff) - mask;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((keyBits & 0xffff) >>> 8) - mask;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      b[index] = new String(chars).intern();
    }
    return b[index];
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

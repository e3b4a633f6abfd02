#!/usr/bin/env bash
# Writes the fonts (copies of Debian's fonts-farsiweb Nazli, a font with Arabic script) and the short
# sounds (sox tones, espeak-ng words) the app reads from res/font, res/raw and assets.
# Needs: apt-get install fonts-farsiweb sox libsox-fmt-mp3 espeak-ng
set -eu
root=$(cd "$(dirname "$0")/.." && pwd)
res=$root/src/main/res assets=$root/src/main/assets fonts=/usr/share/fonts/truetype/farsiweb
mkdir -p "$res/font" "$res/raw" "$assets"
for f in vazir_regular_fd me_quran b_traffic; do cp "$fonts/nazli.ttf" "$res/font/$f.ttf"; done
for f in vazir_bold_fd vazir_bold digi_rastin_bold; do cp "$fonts/nazlib.ttf" "$res/font/$f.ttf"; done
for f in me_quran qcdbsml vazir_regular_fd; do cp "$fonts/nazli.ttf" "$assets/$f.ttf"; done

tone() { out=$1; shift; sox -q -n -r 22050 -c 1 -C 32 "$out" synth "$@" vol 0.5; }
tone "$res/raw/canswer.mp3" 0.12 sine 660 : synth 0.2 sine 990          # right answer: rising
tone "$res/raw/fanswer.mp3" 0.35 square 160                             # wrong answer: low buzz
tone "$res/raw/help.mp3" 0.08 sine 880 : synth 0.08 sine 0 : synth 0.08 sine 880
tone "$assets/tick.mp3" 0.03 square 1200
tone "$assets/guide_beep.mp3" 0.2 sine 1000
# the clip a reciter plays before a surah's first verse: res/raw/b_<label> (labels from make_db.py)
for label in $(python3 -c "import sys; sys.path.insert(0, '$root/data'); import make_db; print(' '.join(q[2] for q in make_db.QARI))"); do
    tone "$res/raw/b_$label.mp3" 0.3 sine 520 : synth 0.3 sine 650
done
say() { espeak-ng -v "$1" -w /tmp/guide.wav "$3"; sox -q /tmp/guide.wav -C 32 "$assets/$2.mp3"; rm -f /tmp/guide.wav; }
for voice in male:fa female:fa+f3; do
    say "${voice#*:}" "guide_${voice%%:*}_listening" "گوش کنید"
    say "${voice#*:}" "guide_${voice%%:*}_whisper" "زمزمه کنید"
    say "${voice#*:}" "guide_${voice%%:*}_reading" "بخوانید"
    say "${voice#*:}" "guide_${voice%%:*}_memory" "از حفظ بخوانید"
done
